/*
 * The constructor looks up each required view in the source tree and writes it to the matching
 * ShopFeedBackActivity field. For the eight tappable views it also keeps the view in a field of
 * its own and attaches a listener that calls the activity's click method. unbind reverses both
 * steps: it nulls all 21 activity view fields and detaches and drops all eight listeners. The only
 * state is target plus these view fields, and all of it is valid only between construction and
 * unbind.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;
import com.ralnefen.ucccycling.view.SoduckGridView;

/**
 * Binds the views of ShopFeedBackActivity and routes their clicks to its click methods, in the
 * style of the generated bindings beside it.
 */
public class ShopFeedBackActivity_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind, which uses null to mean already unbound.
   */
  private ShopFeedBackActivity target;
  /**
   * These fields keep each clickable view so that unbind can remove its listener. The back, sort,
   * model, parts and fram rows have no activity field, so these are their only references here.
   */
  private View view2131296339;
  private View view2131296343;
  private View view2131296349;
  private View view2131296338;
  private View view2131296346;
  private View view2131296342;
  private View view2131296344;
  private View view2131296340;

  @UiThread
  public ShopFeedBackActivity_ViewBinding(ShopFeedBackActivity target) {
    // The whole decor view is searched, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopFeedBackActivity_ViewBinding(final ShopFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method for
    // that error. castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_BicycleProblem, "field 'rlBicycleProblem' and method 'clickBicycleProblem'");
    target.rlBicycleProblem = Utils.castView(view, R.id.rl_BicycleProblem, "field 'rlBicycleProblem'", RelativeLayout.class);
    view2131296339 = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous click's posted
    // re-enable has run, so a quick double tap reaches clickBicycleProblem once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBicycleProblem();
      }
    });
    // The check icon and label are bound by type only; taps reach them through the enclosing row's
    // listener.
    target.fatBicycleCheck = Utils.findRequiredViewAsType(source, R.id.fat_BicycleCheck, "field 'fatBicycleCheck'", FontAwesomeTextView.class);
    target.fattvBicycleProblem = Utils.findRequiredViewAsType(source, R.id.fattv_BicycleProblem, "field 'fattvBicycleProblem'", FontAwesomeTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_OtherProblem, "field 'rlOtherProblem' and method 'clickOtherProblem'");
    target.rlOtherProblem = Utils.castView(view, R.id.rl_OtherProblem, "field 'rlOtherProblem'", RelativeLayout.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOtherProblem();
      }
    });
    target.fatOtherCheck = Utils.findRequiredViewAsType(source, R.id.fat_OtherCheck, "field 'fatOtherCheck'", FontAwesomeTextView.class);
    target.fattvOtherProblem = Utils.findRequiredViewAsType(source, R.id.fattv_OtherProblem, "field 'fattvOtherProblem'", FontAwesomeTextView.class);
    // These four text views show the chosen sort, model, parts and fram; their rows get click
    // listeners further down.
    target.tvSort = Utils.findRequiredViewAsType(source, R.id.tv_Sort, "field 'tvSort'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_Model, "field 'tvModel'", TextView.class);
    target.tvParts = Utils.findRequiredViewAsType(source, R.id.tv_Parts, "field 'tvParts'", TextView.class);
    target.tvFram = Utils.findRequiredViewAsType(source, R.id.tv_Fram, "field 'tvFram'", TextView.class);
    // The three edit texts and the three size text views after them are bound by type only, with
    // no listeners.
    target.edtBicycleFault = Utils.findRequiredViewAsType(source, R.id.edt_BicycleFault, "field 'edtBicycleFault'", EditText.class);
    target.edtShopOpinion = Utils.findRequiredViewAsType(source, R.id.edt_ShopOpinion, "field 'edtShopOpinion'", EditText.class);
    target.edtUserAdvice = Utils.findRequiredViewAsType(source, R.id.edt_UserAdvice, "field 'edtUserAdvice'", EditText.class);
    target.tvBicycleFaultDescribeSize = Utils.findRequiredViewAsType(source, R.id.tv_BicycleFaultDescribeSize, "field 'tvBicycleFaultDescribeSize'", TextView.class);
    target.tvShopOpinionDescribeSize = Utils.findRequiredViewAsType(source, R.id.tv_ShopOpinionDescribeSize, "field 'tvShopOpinionDescribeSize'", TextView.class);
    target.tvUserAdviceDescribeSize = Utils.findRequiredViewAsType(source, R.id.tv_UserAdviceDescribeSize, "field 'tvUserAdviceDescribeSize'", TextView.class);
    target.gvPhoto = Utils.findRequiredViewAsType(source, R.id.gv_Photo, "field 'gvPhoto'", SoduckGridView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_Parent, "field 'llParent'", LinearLayout.class);
    // Submit is both stored on the activity and wired to clickSubmit, so the activity can read or
    // change the button as well.
    view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'btnSubmit' and method 'clickSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_Header, "field 'rlHeader'", RelativeLayout.class);
    target.llConditionParent = Utils.findRequiredViewAsType(source, R.id.ll_ConditionParent, "field 'llConditionParent'", LinearLayout.class);
    // The back row is bound only for its click and never written to the activity.
    view = Utils.findRequiredView(source, R.id.rl_Back, "method 'clickBack'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Sort, "method 'clickSort'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSort();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Model, "method 'clickModel'");
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Parts, "method 'clickParts'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickParts();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_Fram, "method 'clickFram'");
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFram();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFeedBackActivity target = this.target;
    // Reading target into a local first lets the activity's fields be cleared after this.target is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once bindings end.
    target.rlBicycleProblem = null;
    target.fatBicycleCheck = null;
    target.fattvBicycleProblem = null;
    target.rlOtherProblem = null;
    target.fatOtherCheck = null;
    target.fattvOtherProblem = null;
    target.tvSort = null;
    target.tvModel = null;
    target.tvParts = null;
    target.tvFram = null;
    target.edtBicycleFault = null;
    target.edtShopOpinion = null;
    target.edtUserAdvice = null;
    target.tvBicycleFaultDescribeSize = null;
    target.tvShopOpinionDescribeSize = null;
    target.tvUserAdviceDescribeSize = null;
    target.gvPhoto = null;
    target.llParent = null;
    target.btnSubmit = null;
    target.rlHeader = null;
    target.llConditionParent = null;

    // Each listener is removed before its view field is cleared, because the listener holds target
    // and would otherwise keep the activity reachable from the view.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
