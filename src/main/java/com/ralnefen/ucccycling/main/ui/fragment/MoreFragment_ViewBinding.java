/*
 * Connects MoreFragment's annotated fields and click methods to the views of an inflated layout.
 * The constructor looks up each required view in source, assigns the six view fields on the
 * target, and wraps each of the seventeen click handlers in a DebouncingOnClickListener that
 * forwards to the matching MoreFragment method. Every clickable view is kept in a field of its own
 * so that unbind can later remove its listener. unbind can succeed only once: it clears the target
 * reference, the six bound fields and every listener, and a second call throws.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CustomRoundView;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class MoreFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null here marks the bindings as already cleared.
   */
  private MoreFragment target;

  /**
   * This and each following View field keep one clickable view, stored in the constructor right
   * after its lookup, so unbind can detach its listener and drop the reference.
   */
  private View view2131296390;

  private View view2131296901;

  private View view2131296893;

  private View view2131296892;

  private View view2131296891;

  private View view2131296888;

  private View view2131296889;

  private View view2131296897;

  private View view2131296935;

  private View view2131296895;

  private View view2131296890;

  private View view2131296719;

  private View view2131296717;

  private View view2131296718;

  private View view2131296720;

  private View view2131296754;

  private View view2131296887;

  /**
   * Must run on the main thread, right after the layout passed as source has been inflated.
   */
  @UiThread
  public MoreFragment_ViewBinding(final MoreFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout has no view with this id; the description string
    // names the field and the method, so that error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.crv_UserIcon, "field 'crvUserIcon' and method 'clickUserIcon'");
    // The same view is both the crvUserIcon field and a click target, so it is looked up once and
    // then type-checked as a CustomRoundView.
    target.crvUserIcon = Utils.castView(view, R.id.crv_UserIcon, "field 'crvUserIcon'", CustomRoundView.class);
    view2131296390 = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // posted re-enable has run on the main thread, so a quick double tap cannot launch two
    // activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserIcon();
      }
    });
    // Display-only views get a field but no listener, so no View reference is kept for them.
    target.fattvAboutFunsRide = Utils.findRequiredViewAsType(source, R.id.fattv_AboutFunsRide, "field 'fattvAboutFunsRide'", FontAwesomeTextView.class);
    target.fattvBicycleNumber = Utils.findRequiredViewAsType(source, R.id.fattv_BicycleNumber, "field 'fattvBicycleNumber'", FontAwesomeTextView.class);
    target.fattvCardBagNumber = Utils.findRequiredViewAsType(source, R.id.fattvCardBagNumber, "field 'fattvCardBagNumber'", FontAwesomeTextView.class);
    target.fattvFavoriteNumber = Utils.findRequiredViewAsType(source, R.id.fattv_FavoriteNumber, "field 'fattvFavoriteNumber'", FontAwesomeTextView.class);
    target.fattvUserName = Utils.findRequiredViewAsType(source, R.id.fattv_UserName, "field 'fattvUserName'", FontAwesomeTextView.class);
    // Click-only rows have no field on the fragment, so the description names only the method.
    view = Utils.findRequiredView(source, R.id.rl_Bicycle, "method 'clickBicycle'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBicycle();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMoreSpeech, "method 'clickSpeech'");
    view2131296893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSpeech();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMoreRoadbook, "method 'clickMoreRoadbook'");
    view2131296892 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreRoadbook();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMoreOfflinemap, "method 'clickOfflinemap'");
    view2131296891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOfflinemap();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMoreButton, "method 'clickButton'");
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMoreFavorite, "method 'clickFavorite'");
    view2131296889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFavorite();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_AboutFunsRide, "method 'clickAboutFunsRide'");
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutFunsRide();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_UseOfKnowledge, "method 'clickUseOfKnowledge'");
    view2131296935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUseOfKnowledge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlProblems, "method 'clickProblems'");
    view2131296895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProblems();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMoreLogout, "method 'clickLogout'");
    view2131296890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMoreSqScan, "method 'clickSqScan'");
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSqScan();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMoreCoupon, "method 'clickCoupon'");
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCoupon();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMoreFeedback, "method 'clickFeedBack'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.llMoreUcc, "method 'clickMoreUcc'");
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreUcc();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ContactUs, "method 'clickContactUs'");
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCardBag, "method 'clickCardBag'");
    view2131296887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCardBag();
      }
    });
  }

  /**
   * Subclasses that override this must call it, so the fields and listeners below still get
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    MoreFragment target = this.target;
    // Calling unbind twice fails with IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so fragment code that touches them after
    // unbind would throw NullPointerException.
    target.crvUserIcon = null;
    target.fattvAboutFunsRide = null;
    target.fattvBicycleNumber = null;
    target.fattvCardBagNumber = null;
    target.fattvFavoriteNumber = null;
    target.fattvUserName = null;

    // Removing each listener also drops the anonymous listener's reference to the fragment, so the
    // views no longer keep it reachable.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296893.setOnClickListener(null);
    view2131296893 = null;
    view2131296892.setOnClickListener(null);
    view2131296892 = null;
    view2131296891.setOnClickListener(null);
    view2131296891 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
    view2131296895.setOnClickListener(null);
    view2131296895 = null;
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296887.setOnClickListener(null);
    view2131296887 = null;
  }
}
