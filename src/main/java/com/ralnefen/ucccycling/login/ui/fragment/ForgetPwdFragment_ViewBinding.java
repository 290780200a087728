/*
 * Wires ForgetPwdFragment to its layout: seven view fields are looked up by id and three clicks
 * are forwarded to the fragment's handlers. The three clicked views are kept in fields so unbind
 * can detach their listeners. unbind then nulls the fragment's view fields and refuses a second
 * call.
 */
package com.ralnefen.ucccycling.login.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CountButton;

public class ForgetPwdFragment_ViewBinding implements Unbinder {
  private ForgetPwdFragment target;

  private View view2131296353;

  private View view2131296354;

  private View view2131296510;

  @UiThread
  public ForgetPwdFragment_ViewBinding(final ForgetPwdFragment target, View source) {
    this.target = target;

    View view;
    // btn_checkcode is both a field and a click target, so it is looked up once, cast into
    // btnCheckcode, and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_checkcode, "field 'btnCheckcode' and method 'clickGetCheckCode'");
    target.btnCheckcode = Utils.castView(view, R.id.btn_checkcode, "field 'btnCheckcode'", CountButton.class);
    view2131296353 = view;
    // The debouncing listener drops a repeat click that comes before the previous one is handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCheckCode();
      }
    });
    target.edtCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'edtCheckcode'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'edtPassword'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edtPhone'", EditText.class);
    target.llCheckCode = Utils.findRequiredViewAsType(source, R.id.ll_checkcode, "field 'llCheckCode'", LinearLayout.class);
    target.rlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlPassword'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // fat_back is used only for its click, so the view is kept in view2131296510 and not assigned
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.fat_back, "method 'clicBack'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'clickComplete'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdFragment target = this.target;
    // target is nulled first, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheckcode = null;
    target.edtCheckcode = null;
    target.edtPassword = null;
    target.edtPhone = null;
    target.llCheckCode = null;
    target.rlPassword = null;
    target.rlPhone = null;

    // Removing the listeners drops the held views' references to the fragment.
    view2131296353.setOnClickListener(null);
    view2131296353 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
