/*
 * Connects BrandFragment's annotated fields and click methods to its inflated layout. The
 * constructor finds each required view, assigns three view fields on the target and attaches a
 * debounced click listener to five views, each calling the matching @OnClick method. It keeps the
 * clickable views so unbind can detach their listeners and clear every reference, after which the
 * binding cannot be used again.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiing.roundimage.RoundImageView;
import com.ralnefen.ucccycling.R;
import com.youth.banner.Banner;

public class BrandFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private BrandFragment target;

  /**
   * Held only so unbind can remove the click listeners these views received.
   */
  private View rivBrandInformationView;
  private View llBrandTuJianView;
  private View llNearbyView;
  private View llAboutUccView;
  private View rlBrandInformationView;

  @UiThread
  public BrandFragment_ViewBinding(final BrandFragment target, View source) {
    this.target = target;

    View view;
    // This view is both a bound field and a click target; findRequiredView fails with the given
    // description if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.riv_BrandInformation, "field 'rivBrandInformation' and method 'clickRivBrandInformation'");
    target.rivBrandInformation = Utils.castView(view, R.id.riv_BrandInformation, "field 'rivBrandInformation'", RoundImageView.class);
    rivBrandInformationView = view;
    // Each listener extends DebouncingOnClickListener, which drops rapid repeated clicks, so a
    // double tap does not start the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRivBrandInformation();
      }
    });
    target.tvBrandInformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_BrandInformationTitle, "field 'tvBrandInformationTitle'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.ll_BrandTuJian, "method 'clickBrandTuJian'");
    llBrandTuJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBrandTuJian();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Nearby, "method 'clickNearby'");
    llNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNearby();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_AboutUcc, "method 'clickAboutUcc'");
    llAboutUccView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutUcc();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_BrandInformation, "method 'clickRlBrandInformation'");
    rlBrandInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRlBrandInformation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivBrandInformation = null;
    target.tvBrandInformationTitle = null;
    target.banner = null;

    // The listeners are anonymous classes holding the fragment, so removing them stops the views
    // from keeping the fragment alive.
    rivBrandInformationView.setOnClickListener(null);
    rivBrandInformationView = null;
    llBrandTuJianView.setOnClickListener(null);
    llBrandTuJianView = null;
    llNearbyView.setOnClickListener(null);
    llNearbyView = null;
    llAboutUccView.setOnClickListener(null);
    llAboutUccView = null;
    rlBrandInformationView.setOnClickListener(null);
    rlBrandInformationView = null;
  }
}
