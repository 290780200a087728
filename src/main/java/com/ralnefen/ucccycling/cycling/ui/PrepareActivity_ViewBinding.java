/*
 * Connects the PrepareActivity screen to its layout by looking up each required view under a root
 * view, storing it in the matching target field, and routing clicks on nine views to target
 * methods such as clickStart and clickBack. A constructor must run first, after the activity's
 * layout is in place, and unbind may then run at most once. The target field and the nine view
 * fields are the state the two share. They keep just the views that were given click listeners, so
 * that unbind can detach those listeners after clearing the target's view fields.
 */
package com.ralnefen.ucccycling.cycling.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class PrepareActivity_ViewBinding implements Unbinder {
  /**
   * Acts as the bound/unbound flag: it is set by the constructor and set to null by unbind, and a
   * null here makes a later unbind throw.
   */
  private PrepareActivity target;

  /**
   * Each of these nine fields is set only for a view that received a click listener, whether or
   * not the target also has a field for it, so unbind can reach every listener it must remove.
   */
  private View view2131296347;

  private View view2131296793;

  private View view2131296794;

  private View view2131296766;

  private View view2131296799;

  private View view2131296510;

  private View view2131296801;

  private View view2131296805;

  private View view2131296682;

  @UiThread
  public PrepareActivity_ViewBinding(PrepareActivity target) {
    // Uses the window's decor view as the search root, so every view id is searched across the
    // whole window; the layout must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrepareActivity_ViewBinding(final PrepareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException if the id is not found under source; the
    // quoted description is used only to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_SelectorRb, "field 'btnSelectorRb' and method 'clickSelectorRb'");
    // castView checks that the found view is a Button and fails with the field description if it
    // is a different type.
    target.btnSelectorRb = Utils.castView(view, R.id.btn_SelectorRb, "field 'btnSelectorRb'", Button.class);
    view2131296347 = view;
    // DebouncingOnClickListener swallows a rapid repeat click before handing off to doClick, so
    // clickSelectorRb is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSelectorRb();
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; no reference is kept
    // here because this view gets no listener and unbind only clears the target field.
    target.crvUsericon = Utils.findRequiredViewAsType(source, R.id.crv_usericon, "field 'crvUsericon'", CustomRoundView.class);
    target.fatBicycle = Utils.findRequiredViewAsType(source, R.id.fat_bicycle, "field 'fatBicycle'", FontAwesomeTextView.class);
    target.fatLand = Utils.findRequiredViewAsType(source, R.id.fat_land, "field 'fatLand'", FontAwesomeTextView.class);
    target.fatLight = Utils.findRequiredViewAsType(source, R.id.fat_light, "field 'fatLight'", FontAwesomeTextView.class);
    target.fatUcclogo = Utils.findRequiredViewAsType(source, R.id.fat_ucclogo, "field 'fatUcclogo'", FontAwesomeTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_cadence, "field 'llCadence' and method 'clickCadence'");
    target.llCadence = Utils.castView(view, R.id.ll_cadence, "field 'llCadence'", LinearLayout.class);
    view2131296794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCadence();
      }
    });
    target.llDevice = Utils.findRequiredViewAsType(source, R.id.ll_device, "field 'llDevice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_Heart, "field 'llHeart' and method 'clickHeart'");
    target.llHeart = Utils.castView(view, R.id.ll_Heart, "field 'llHeart'", LinearLayout.class);
    view2131296766 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickHeart();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_land, "field 'llLand' and method 'clickLand'");
    target.llLand = Utils.castView(view, R.id.ll_land, "field 'llLand'", LinearLayout.class);
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLand();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stopwatch, "field 'llStopwatch' and method 'clickStopWatch'");
    target.llStopwatch = Utils.castView(view, R.id.ll_stopwatch, "field 'llStopwatch'", LinearLayout.class);
    view2131296805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStopWatch();
      }
    });
    target.llWatch = Utils.findRequiredViewAsType(source, R.id.llWatch, "field 'llWatch'", LinearLayout.class);
    target.tvBicycle = Utils.findRequiredViewAsType(source, R.id.tv_bicycle, "field 'tvBicycle'", TextView.class);
    target.tvCadence = Utils.findRequiredViewAsType(source, R.id.tv_Cadence, "field 'tvCadence'", TextView.class);
    target.tvHeart = Utils.findRequiredViewAsType(source, R.id.tv_Heart, "field 'tvHeart'", TextView.class);
    target.tvLand = Utils.findRequiredViewAsType(source, R.id.tv_land, "field 'tvLand'", TextView.class);
    target.tvLight = Utils.findRequiredViewAsType(source, R.id.tv_light, "field 'tvLight'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvRbdate = Utils.findRequiredViewAsType(source, R.id.tv_rbdate, "field 'tvRbdate'", TextView.class);
    target.tvRbdistance = Utils.findRequiredViewAsType(source, R.id.tv_rbdistance, "field 'tvRbdistance'", TextView.class);
    target.tvRbname = Utils.findRequiredViewAsType(source, R.id.tv_rbname, "field 'tvRbname'", TextView.class);
    target.tvStopWatch = Utils.findRequiredViewAsType(source, R.id.tv_StopWatch, "field 'tvStopWatch'", TextView.class);
    target.tvWatch = Utils.findRequiredViewAsType(source, R.id.tvWatch, "field 'tvWatch'", TextView.class);
    // fat_back is bound only for its click and has no field on the target, so view2131296510 is
    // the sole reference this class holds to it.
    view = Utils.findRequiredView(source, R.id.fat_back, "method 'clickBack'");
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_light, "method 'clickLight'");
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickLight();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bicycle, "method 'clickBicycle'");
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBicycle();
      }
    });
    // iv_start follows the same click-only pattern; pressing it calls clickStart on the target.
    view = Utils.findRequiredView(source, R.id.iv_start, "method 'clickStart'");
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickStart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrepareActivity target = this.target;
    // Prevents a double unbind: the second call finds target already null and throws instead of
    // touching views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the teardown marks the binding as cleared even if a
    // later step throws.
    this.target = null;

    // After these assignments every bound view field on the activity reads null, so code that runs
    // after unbind must not use them.
    target.btnSelectorRb = null;
    target.crvUsericon = null;
    target.fatBicycle = null;
    target.fatLand = null;
    target.fatLight = null;
    target.fatUcclogo = null;
    target.llCadence = null;
    target.llDevice = null;
    target.llHeart = null;
    target.llLand = null;
    target.llStopwatch = null;
    target.llWatch = null;
    target.tvBicycle = null;
    target.tvCadence = null;
    target.tvHeart = null;
    target.tvLand = null;
    target.tvLight = null;
    target.tvNickname = null;
    target.tvRbdate = null;
    target.tvRbdistance = null;
    target.tvRbname = null;
    target.tvStopWatch = null;
    target.tvWatch = null;

    // Each anonymous listener holds the final target parameter, so removing the listeners stops a
    // view that outlives the activity from keeping the activity reachable.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296794.setOnClickListener(null);
    view2131296794 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
    view2131296805.setOnClickListener(null);
    view2131296805 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
  }
}
