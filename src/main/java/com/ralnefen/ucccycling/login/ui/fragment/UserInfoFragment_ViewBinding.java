/*
 * Connects a UserInfoFragment to its inflated layout. The constructor fills the avatar and the
 * four value labels. It attaches listeners on six views that call chooseIcon, chooseGender,
 * chooseAge, chooseHeight, chooseWeight and clickComplete. unbind reverses this, clearing the
 * fragment's view fields and removing each listener. Those six views are also held here because
 * the rows and the complete button are not fragment fields, so this object is the only place they
 * can be reached for cleanup.
 */
package com.ralnefen.ucccycling.login.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CustomRoundView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View chooseIconView;

  private View chooseGenderView;

  private View chooseAgeView;

  private View chooseHeightView;

  private View chooseWeightView;

  private View clickCompleteView;

  /**
   * Every lookup is required and throws with the quoted description when an id is missing, so
   * fragment_userinfo must contain each of these ids.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // The avatar is looked up once and serves as the crvUserIcon field, after a checked cast to
    // CustomRoundView, and as the chooseIcon click target.
    view = Utils.findRequiredView(source, R.id.crv_usericon, "field 'crvUserIcon' and method 'chooseIcon'");
    target.crvUserIcon = Utils.castView(view, R.id.crv_usericon, "field 'crvUserIcon'", CustomRoundView.class);
    chooseIconView = view;
    // Debouncing listeners drop further clicks on any debounced view until a reset posted to the
    // main thread runs, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseIcon();
      }
    });
    // The labels get no listeners; clicks are taken by the rl_ rows bound below, whose handlers
    // then update these labels.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'chooseGender'");
    chooseGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'chooseAge'");
    chooseAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseAge();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_height, "method 'chooseHeight'");
    chooseHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseHeight();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_weight, "method 'chooseWeight'");
    chooseWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseWeight();
      }
    });
    // btn_complete is also an id in the sign-up layout, but this lookup only searches the view
    // passed in, so it finds this fragment's button.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'clickComplete'");
    clickCompleteView = view;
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
    // Nulling target first makes a repeated unbind throw instead of running twice on cleared
    // fields.
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.crvUserIcon = null;
    target.tvAge = null;
    target.tvGender = null;
    target.tvHeight = null;
    target.tvWeight = null;

    // Each listener captures the fragment, so removing it through the saved view drops that link;
    // the saved views are the only references left to the clickable rows.
    chooseIconView.setOnClickListener(null);
    chooseIconView = null;
    chooseGenderView.setOnClickListener(null);
    chooseGenderView = null;
    chooseAgeView.setOnClickListener(null);
    chooseAgeView = null;
    chooseHeightView.setOnClickListener(null);
    chooseHeightView = null;
    chooseWeightView.setOnClickListener(null);
    chooseWeightView = null;
    clickCompleteView.setOnClickListener(null);
    clickCompleteView = null;
  }
}
