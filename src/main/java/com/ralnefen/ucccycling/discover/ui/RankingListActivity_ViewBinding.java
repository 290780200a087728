/*
 * Connects RankingListActivity to its layout. The constructor looks up the three board buttons,
 * their radio group, the list and the refresh layout, and sets a back-button click listener that
 * calls clickBack. unbind clears all of them, so the binding no longer points at the activity or
 * its views.
 */
package com.ralnefen.ucccycling.discover.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class RankingListActivity_ViewBinding implements Unbinder {
  private RankingListActivity target;

  /**
   * Holds the back button only so unbind can detach its listener.
   */
  private View view2131296457;

  @UiThread
  public RankingListActivity_ViewBinding(RankingListActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingListActivity_ViewBinding(final RankingListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the layout lacks the id or the view is
    // of another type.
    target.rbMonth = Utils.findRequiredViewAsType(source, R.id.rb_Month, "field 'rbMonth'", RadioButton.class);
    target.rbTotal = Utils.findRequiredViewAsType(source, R.id.rb_Total, "field 'rbTotal'", RadioButton.class);
    target.rbWeek = Utils.findRequiredViewAsType(source, R.id.rb_Week, "field 'rbWeek'", RadioButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rgRankingList = Utils.findRequiredViewAsType(source, R.id.rg_RankingList, "field 'rgRankingList'", RadioGroup.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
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
    RankingListActivity target = this.target;
    // Each binding can be unbound once; the target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbMonth = null;
    target.rbTotal = null;
    target.rbWeek = null;
    target.recyclerView = null;
    target.rgRankingList = null;
    target.swipeLayout = null;

    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
