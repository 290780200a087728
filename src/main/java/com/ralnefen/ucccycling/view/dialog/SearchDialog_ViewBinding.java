/*
 * Connects SearchDialog's search field, search icon and RecyclerView to the inflated layout and
 * routes debounced icon clicks to clickSearch. unbind clears those fields and the click listener
 * and may be called only once.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class SearchDialog_ViewBinding implements Unbinder {
  private SearchDialog target;

  /**
   * Kept so unbind can remove the click listener from the search icon.
   */
  private View searchView;

  @UiThread
  public SearchDialog_ViewBinding(SearchDialog target) {
    // Searches from the window's decor view, so the dialog's content view must be set first, as
    // SearchDialog.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDialog_ViewBinding(final SearchDialog target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_Search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fattv_Search, "field 'fattvSearch' and method 'clickSearch'");
    target.fattvSearch = Utils.castView(view, R.id.fattv_Search, "field 'fattvSearch'", FontAwesomeTextView.class);
    searchView = view;
    // Rapid repeat taps are dropped, so one quick double tap starts a single search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialog target = this.target;
    // A cleared target means unbind already ran, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.fattvSearch = null;
    target.recyclerView = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
