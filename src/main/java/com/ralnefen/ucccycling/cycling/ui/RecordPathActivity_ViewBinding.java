/*
 * Connects RecordPathActivity's map field and its two close buttons to views under a root view,
 * and undoes this in unbind. Both fat_outPath and fat_Back forward through debouncing listeners to
 * methods that finish the activity. Their views are kept so unbind can detach the listeners.
 * unbind can run once; a second call throws.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.ralnefen.ucccycling.R;

public class RecordPathActivity_ViewBinding implements Unbinder {
  private RecordPathActivity target;

  private View view2131296515;

  private View view2131296457;

  @UiThread
  public RecordPathActivity_ViewBinding(RecordPathActivity target) {
    // Searches the whole window content by starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordPathActivity_ViewBinding(final RecordPathActivity target, View source) {
    this.target = target;

    View view;
    // Throws from Utils if amapView is missing or is not a MapView.
    target.amapView = Utils.findRequiredViewAsType(source, R.id.amapView, "field 'amapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.fat_outPath, "method 'clickOutPath'");
    view2131296515 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOutPath();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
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
    RecordPathActivity target = this.target;
    // A null target means unbind already ran, so a repeat call fails here instead of touching
    // views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.amapView = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
