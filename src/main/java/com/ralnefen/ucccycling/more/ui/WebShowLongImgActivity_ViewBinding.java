/*
 * Looks up WebShowLongImgActivity's four view fields under a root view and clears them again in
 * unbind. No click handlers are wired here, so unbind only nulls fields. Each lookup is required
 * and fails at bind time if the view is missing or has the wrong type.
 */
package com.ralnefen.ucccycling.more.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class WebShowLongImgActivity_ViewBinding implements Unbinder {
  private WebShowLongImgActivity target;

  @UiThread
  public WebShowLongImgActivity_ViewBinding(WebShowLongImgActivity target) {
    // The decor view is the root, so the lookups cover the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebShowLongImgActivity_ViewBinding(WebShowLongImgActivity target, View source) {
    this.target = target;

    target.fatBack = Utils.findRequiredViewAsType(source, R.id.fat_Back, "field 'fatBack'", FontAwesomeTextView.class);
    target.fattvTitle = Utils.findRequiredViewAsType(source, R.id.fattv_Title, "field 'fattvTitle'", FontAwesomeTextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_Parent, "field 'llParent'", LinearLayout.class);
    target.rlButtonParent = Utils.findRequiredViewAsType(source, R.id.rl_ButtonParent, "field 'rlButtonParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebShowLongImgActivity target = this.target;
    // Calling unbind twice throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fatBack = null;
    target.fattvTitle = null;
    target.llParent = null;
    target.rlButtonParent = null;
  }
}
