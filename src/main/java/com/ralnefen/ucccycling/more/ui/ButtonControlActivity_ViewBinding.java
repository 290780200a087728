/*
 * Connects ButtonControlActivity to its layout. It stores the two setting labels in the activity's
 * fields as FontAwesomeTextView. It attaches debouncing click listeners to the back row and four
 * setting rows, each calling the activity method of the same name. The five clicked views are held
 * so unbind can detach them; unbind also clears the two label fields and throws if called twice.
 */
package com.ralnefen.ucccycling.more.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ButtonControlActivity_ViewBinding implements Unbinder {
  private ButtonControlActivity target;

  private View view2131296457;

  private View view2131296914;

  private View view2131296915;

  private View view2131296932;

  private View view2131296933;

  @UiThread
  public ButtonControlActivity_ViewBinding(ButtonControlActivity target) {
    // The decor view is the search root, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ButtonControlActivity_ViewBinding(final ButtonControlActivity target, View source) {
    this.target = target;

    View view;
    // A label whose view is not a FontAwesomeTextView fails here with an exception instead of
    // causing a bad cast later.
    target.fattvDoubleDb = Utils.findRequiredViewAsType(source, R.id.fattv_DoubleDb, "field 'fattvDoubleDb'", FontAwesomeTextView.class);
    target.fattvDoubleMap = Utils.findRequiredViewAsType(source, R.id.fattv_DoubleMap, "field 'fattvDoubleMap'", FontAwesomeTextView.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_DoubleDb, "method 'clickDoubleDb'");
    view2131296914 = view;
    // The debouncing listener drops a quick repeat tap, so the wheel dialog is not opened twice by
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDoubleDb();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_DoubleMap, "method 'clickDoubleMap'");
    view2131296915 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDoubleMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_SingleClick, "method 'clickSingleClick'");
    view2131296932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSingleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ThreeClick, "method 'clickThreeClick'");
    view2131296933 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickThreeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the activity's fields be nulled after this.target is cleared, which is
    // what makes a second unbind throw.
    ButtonControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvDoubleDb = null;
    target.fattvDoubleMap = null;

    // Removing each listener drops the anonymous listener's reference to the activity, then the
    // view field itself is cleared.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
    view2131296915.setOnClickListener(null);
    view2131296915 = null;
    view2131296932.setOnClickListener(null);
    view2131296932 = null;
    view2131296933.setOnClickListener(null);
    view2131296933 = null;
  }
}
