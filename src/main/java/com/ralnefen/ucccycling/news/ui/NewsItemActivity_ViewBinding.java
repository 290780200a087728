/*
 * Connects a NewsItemActivity to its layout. It finds the title, list and refresh views by id,
 * assigns them to the activity's fields, and wires the back and search buttons to clickBack and
 * clickSearch. unbind may run only once; it clears those fields and detaches both click listeners.
 */
package com.ralnefen.ucccycling.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class NewsItemActivity_ViewBinding implements Unbinder {
  private NewsItemActivity target;

  /**
   * The button views are kept only so that unbind can remove their listeners.
   */
  private View fatBackView;

  private View fatSearchView;

  @UiThread
  public NewsItemActivity_ViewBinding(NewsItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsItemActivity_ViewBinding(final NewsItemActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type. The quoted text
    // names the field in that error.
    target.fattvTitle = Utils.findRequiredViewAsType(source, R.id.fattv_Title, "field 'fattvTitle'", FontAwesomeTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    fatBackView = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // calls clickBack once.
    fatBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    fatSearchView = Utils.findRequiredView(source, R.id.fat_Search, "method 'clickSearch'");
    fatSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvTitle = null;
    target.recyclerView = null;
    target.swipeLayout = null;

    fatBackView.setOnClickListener(null);
    fatBackView = null;
    fatSearchView.setOnClickListener(null);
    fatSearchView = null;
  }
}
