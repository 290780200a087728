/*
 * Connects the dialog's annotated fields and click handlers to views found under a root view, and
 * undoes this in unbind. Each lookup is required, so a missing id or a view of the wrong type
 * throws at binding time. The two clickable views are kept in fields so that unbind can detach
 * their listeners.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import antistatic.spinnerwheel.AbstractWheel;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import pl.droidsonroids.gif.GifImageView;

public class ChooseWheelDialog_ViewBinding implements Unbinder {
  private ChooseWheelDialog target;

  private View view2131296512;

  private View view2131296354;

  @UiThread
  public ChooseWheelDialog_ViewBinding(ChooseWheelDialog target) {
    // Uses the window's decor view as the search root, so it only finds the views after
    // setContentView, as in the dialog's onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseWheelDialog_ViewBinding(final ChooseWheelDialog target, View source) {
    this.target = target;

    View view;
    target.faTitle = Utils.findRequiredViewAsType(source, R.id.fat_title, "field 'faTitle'", FontAwesomeTextView.class);
    target.givGifAnim = Utils.findRequiredViewAsType(source, R.id.giv_GifAnim, "field 'givGifAnim'", GifImageView.class);
    target.wvvChose = Utils.findRequiredViewAsType(source, R.id.wvv_choose, "field 'wvvChose'", AbstractWheel.class);
    view = Utils.findRequiredView(source, R.id.fat_close, "method 'clickClose'");
    view2131296512 = view;
    // The debouncing listener drops extra taps that arrive before the first is handled, so
    // clickClose is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'clickComplete'");
    view2131296354 = view;
    // The complete button forwards to clickComplete, which may return without closing the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComplete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseWheelDialog target = this.target;
    // Bindings can be cleared only once; a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.faTitle = null;
    target.givGifAnim = null;
    target.wvvChose = null;

    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
  }
}
