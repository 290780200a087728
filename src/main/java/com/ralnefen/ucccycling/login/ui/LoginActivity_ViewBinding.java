/*
 * Binds LoginActivity's two view fields by id from a root view and releases them again. The
 * one-argument constructor uses the window's decor view as that root.
 */
package com.ralnefen.ucccycling.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.login.ui.view.CustomVideoView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.signFlayout = Utils.findRequiredViewAsType(source, R.id.fl_login, "field 'signFlayout'", FrameLayout.class);
    target.videoview = Utils.findRequiredViewAsType(source, R.id.videoview, "field 'videoview'", CustomVideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signFlayout = null;
    target.videoview = null;
  }
}
