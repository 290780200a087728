/*
 * Connects ProbleamItemActivity to its layout. It looks up the title text view, the recycler view
 * and the back button, stores the first two in the activity's fields and sends back button clicks
 * to clickBack. unbind clears them all and may run only once.
 */
package com.ralnefen.ucccycling.brand.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ProbleamItemActivity_ViewBinding implements Unbinder {
  private ProbleamItemActivity target;

  private View view2131296457;

  @UiThread
  public ProbleamItemActivity_ViewBinding(ProbleamItemActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProbleamItemActivity_ViewBinding(final ProbleamItemActivity target, View source) {
    this.target = target;

    View view;
    // The lookup casts to FontAwesomeTextView, so the fattv_Title view in the layout must be of
    // that type.
    target.fattvTitle = Utils.findRequiredViewAsType(source, R.id.fattv_Title, "field 'fattvTitle'", FontAwesomeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a double
    // tap calls clickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProbleamItemActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvTitle = null;
    target.recyclerView = null;

    // The click listener is detached before the reference is dropped, so the view no longer calls
    // into the cleared activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
