/*
 * Connects a NewsActivity to its layout. It looks up the title text and the parent layout by id,
 * stores them in the activity's fields, and wires the back button to clickBack. unbind reverses
 * this once, clearing the fields and the click listener.
 */
package com.ralnefen.ucccycling.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class NewsActivity_ViewBinding implements Unbinder {
  private NewsActivity target;

  private View fatBackView;

  @UiThread
  public NewsActivity_ViewBinding(NewsActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set
    // or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsActivity_ViewBinding(final NewsActivity target, View source) {
    this.target = target;

    target.fattvTitle = Utils.findRequiredViewAsType(source, R.id.fattv_Title, "field 'fattvTitle'", FontAwesomeTextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_Parent, "field 'llParent'", LinearLayout.class);
    fatBackView = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    fatBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsActivity target = this.target;
    // A second unbind fails here because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvTitle = null;
    target.llParent = null;

    fatBackView.setOnClickListener(null);
    fatBackView = null;
  }
}
