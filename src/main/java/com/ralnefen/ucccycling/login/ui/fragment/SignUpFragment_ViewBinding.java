/*
 * Connects a SignUpFragment to its inflated layout. The constructor finds each view by id and
 * stores it in the fragment's fields. It also attaches click listeners that call the fragment's
 * handlers, and unbind undoes all of this. ButterKnife.bind in the fragment's onCreateView creates
 * this object. The three clickable views are also kept here, because unbind must still reach them
 * after the fragment's fields are cleared.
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

public class SignUpFragment_ViewBinding implements Unbinder {
  private SignUpFragment target;

  private View getCheckCodeView;

  private View backToSignInView;

  private View signInCompleteView;

  /**
   * Every lookup is required: a missing id throws with the quoted field or method description, and
   * a view of the wrong class fails at the cast.
   */
  @UiThread
  public SignUpFragment_ViewBinding(final SignUpFragment target, View source) {
    this.target = target;

    View view;
    // The check-code button is both a field and a click target, so it is found once, cast to
    // CountButton and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_checkcode, "field 'btnCheckcode' and method 'getCheckCode'");
    target.btnCheckcode = Utils.castView(view, R.id.btn_checkcode, "field 'btnCheckcode'", CountButton.class);
    getCheckCodeView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until a reset posted to
    // the main thread runs, so a quick double tap calls getCheckCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCheckCode();
      }
    });
    target.edtCheckcode = Utils.findRequiredViewAsType(source, R.id.et_checkcode, "field 'edtCheckcode'", EditText.class);
    target.edtNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'edtNickname'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'edtPassword'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edtPhone'", EditText.class);
    target.llCheckCode = Utils.findRequiredViewAsType(source, R.id.ll_checkcode, "field 'llCheckCode'", LinearLayout.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlayoutPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlayoutPassword'", RelativeLayout.class);
    // The back control and the complete button have no fields in the fragment; only their
    // listeners are bound.
    view = Utils.findRequiredView(source, R.id.fat_back, "method 'backToSignIn'");
    backToSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backToSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'signInComplete'");
    signInCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signInComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw instead of working on fields that were
    // already cleared.
    SignUpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCheckcode = null;
    target.edtCheckcode = null;
    target.edtNickname = null;
    target.edtPassword = null;
    target.edtPhone = null;
    target.llCheckCode = null;
    target.rlNickname = null;
    target.rlPhone = null;
    target.rlayoutPassword = null;

    // Listeners are removed through the views saved here, since the fragment's references are null
    // by now; the old listeners capture the fragment, so removing them drops that link.
    getCheckCodeView.setOnClickListener(null);
    getCheckCodeView = null;
    backToSignInView.setOnClickListener(null);
    backToSignInView = null;
    signInCompleteView.setOnClickListener(null);
    signInCompleteView = null;
  }
}
