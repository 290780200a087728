/*
 * Wires SignInFragment to its layout. Four input and row fields are bound by id, and two text
 * links are bound both as fields and as click targets. Four more views carry clicks only: login
 * and the three third-party icons. Each click goes through a debouncing listener to the matching
 * fragment method. The six clicked views are held so unbind can clear their listeners after
 * nulling the fragment's fields, and a second unbind throws.
 */
package com.ralnefen.ucccycling.login.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class SignInFragment_ViewBinding implements Unbinder {
  private SignInFragment target;

  /**
   * These six fields hold only the clicked views, in the order their listeners are attached below,
   * for unbind to detach.
   */
  private View view2131297188;

  private View view2131297198;

  private View view2131296358;

  private View view2131296680;

  private View view2131296690;

  private View view2131296689;

  @UiThread
  public SignInFragment_ViewBinding(final SignInFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'edtPassword'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'edtPhone'", EditText.class);
    target.rlayoutPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rlayoutPassword'", RelativeLayout.class);
    target.rlayoutPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlayoutPhone'", RelativeLayout.class);
    // tv_forget is looked up once for both uses: cast into tvForget and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'switchToForget'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    view2131297188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchToForget();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'switchToSignUp'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131297198 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchToSignUp();
      }
    });
    // btn_login has no field in the fragment, so the view is looked up for its click alone.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'login'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    // The three third-party icons follow the same click-only pattern, each forwarding to its own
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_qq, "method 'loginByQQ'");
    view2131296680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByQQ();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wx, "method 'loginByWX'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWX();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wb, "method 'loginByWB'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInFragment target = this.target;
    // Clearing target first means a repeat unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPassword = null;
    target.edtPhone = null;
    target.rlayoutPassword = null;
    target.rlayoutPhone = null;
    target.tvForget = null;
    target.tvRegister = null;

    // Detaching the anonymous listeners drops the views' references to the fragment.
    view2131297188.setOnClickListener(null);
    view2131297188 = null;
    view2131297198.setOnClickListener(null);
    view2131297198 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296680.setOnClickListener(null);
    view2131296680 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
  }
}
