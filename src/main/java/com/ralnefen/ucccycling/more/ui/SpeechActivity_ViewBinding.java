/*
 * Binds SpeechActivity's four SwitchView fields and its back view from a root view, sends back
 * taps to clickBack, and clears all of it in unbind. The one-argument constructor uses the
 * window's decor view as the root. Each lookup fails when its id is missing or, for the switches,
 * when the view is not a SwitchView.
 */
package com.ralnefen.ucccycling.more.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.SwitchView;

public class SpeechActivity_ViewBinding implements Unbinder {
  private SpeechActivity target;

  private View fatBackView;

  @UiThread
  public SpeechActivity_ViewBinding(SpeechActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpeechActivity_ViewBinding(final SpeechActivity target, View source) {
    this.target = target;

    View view;
    // The field order here does not matter, because every lookup is independent and only writes
    // its own field.
    target.svCalorie = Utils.findRequiredViewAsType(source, R.id.sv_Calorie, "field 'svCalorie'", SwitchView.class);
    target.svMileage = Utils.findRequiredViewAsType(source, R.id.sv_Mileage, "field 'svMileage'", SwitchView.class);
    target.svSpeed = Utils.findRequiredViewAsType(source, R.id.sv_Speed, "field 'svSpeed'", SwitchView.class);
    target.svTime = Utils.findRequiredViewAsType(source, R.id.sv_Time, "field 'svTime'", SwitchView.class);
    // The back view is kept so unbind can detach its listener. Debouncing forwards each tap to
    // clickBack.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    fatBackView = view;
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
    SpeechActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The four switch fields are nulled so the activity no longer holds the views after unbinding.
    target.svCalorie = null;
    target.svMileage = null;
    target.svSpeed = null;
    target.svTime = null;

    fatBackView.setOnClickListener(null);
    fatBackView = null;
  }
}
