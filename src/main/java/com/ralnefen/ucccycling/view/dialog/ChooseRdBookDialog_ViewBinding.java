package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

/**
 * Binds ChooseRdBookDialog's recyclerView and swipeLayout fields and connects the close view to
 * clickClose. unbind reverses this by nulling those fields and the close view's listener, and it
 * throws if called twice.
 */
public class ChooseRdBookDialog_ViewBinding implements Unbinder {
  private ChooseRdBookDialog target;

  private View view2131296461;

  @UiThread
  public ChooseRdBookDialog_ViewBinding(ChooseRdBookDialog target) {
    // Searches from the decor view, so this must run after setContentView, as it does in the
    // dialog's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseRdBookDialog_ViewBinding(final ChooseRdBookDialog target, View source) {
    this.target = target;

    View view;
    // The type-checked lookup throws if the id is missing or the view is not of the expected
    // class. The dialog's fields must not be private so that these assignments can reach them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.fat_Close, "method 'clickClose'");
    view2131296461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before clearing the field, so the dialog's view fields can
    // still be nulled below.
    ChooseRdBookDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;

    view2131296461.setOnClickListener(null);
    view2131296461 = null;
  }
}
