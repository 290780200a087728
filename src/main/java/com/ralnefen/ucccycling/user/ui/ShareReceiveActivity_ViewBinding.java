/*
 * Binds ShareReceiveActivity's three fields and its back and share click methods to views in the
 * layout, then clears them again in unbind, which may run only once.
 */
package com.ralnefen.ucccycling.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ShareReceiveActivity_ViewBinding implements Unbinder {
  private ShareReceiveActivity target;

  /**
   * Keeps the fat_Back view, and the next field keeps the fat_Share view, so unbind can remove
   * their click listeners.
   */
  private View view2131296457;

  private View view2131296495;

  @UiThread
  public ShareReceiveActivity_ViewBinding(ShareReceiveActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareReceiveActivity_ViewBinding(final ShareReceiveActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, naming the quoted field, if the id is missing or the view has another
    // type.
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_Parent, "field 'flParent'", FrameLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_Icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Share, "method 'clickShare'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareReceiveActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flParent = null;
    target.ivIcon = null;
    target.tvName = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
  }
}
