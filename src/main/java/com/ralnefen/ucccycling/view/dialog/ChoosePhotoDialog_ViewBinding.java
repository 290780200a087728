/*
 * Connects ChoosePhotoDialog's three clickable views to its click methods and detaches them again.
 * The constructor finds each view by id, keeps a reference to it, and installs a listener that
 * forwards to clickClose, clickCamera or clickGallery. unbind clears the target and every
 * listener, and can succeed only once.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ChoosePhotoDialog_ViewBinding implements Unbinder {
  private ChoosePhotoDialog target;

  private View view2131296512;

  private View view2131296351;

  private View view2131296357;

  @UiThread
  public ChoosePhotoDialog_ViewBinding(ChoosePhotoDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content view must
    // already be set; onCreate sets it just before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoosePhotoDialog_ViewBinding(final ChoosePhotoDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the error message names the
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.fat_close, "method 'clickClose'");
    view2131296512 = view;
    // The debouncing listener drops taps that arrive before the main thread re-enables clicks, so
    // a quick double tap calls the target method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'clickCamera'");
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'clickGallery'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickGallery();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners stops the views from holding references to the dialog.
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
