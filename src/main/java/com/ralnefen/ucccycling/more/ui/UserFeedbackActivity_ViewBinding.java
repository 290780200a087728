/*
 * Connects UserFeedbackActivity's four view fields and its back and submit click handlers to views
 * found under a root view. unbind reverses the connection. Each lookup is required, so a missing
 * view or a view of the wrong type fails while binding instead of leaving a null field. Clicks go
 * through DebouncingOnClickListener, so a quick repeat tap is dropped and does not trigger a
 * second save.
 */
package com.ralnefen.ucccycling.more.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class UserFeedbackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private UserFeedbackActivity target;

  /**
   * Holds the back view so unbind can detach its listener.
   */
  private View view2131296457;

  /**
   * Holds the submit button so unbind can detach its listener.
   */
  private View view2131296344;

  @UiThread
  public UserFeedbackActivity_ViewBinding(UserFeedbackActivity target) {
    // Uses the window's decor view as the root, so the ids are looked up in the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserFeedbackActivity_ViewBinding(final UserFeedbackActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the error raised when the view is missing or has the
    // wrong type.
    target.edtFeedBack = Utils.findRequiredViewAsType(source, R.id.edt_FeedBack, "field 'edtFeedBack'", EditText.class);
    target.edtPhoneOrEmailOrQq = Utils.findRequiredViewAsType(source, R.id.edt_PhoneOrEmailOrQq, "field 'edtPhoneOrEmailOrQq'", EditText.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_Parent, "field 'llParent'", LinearLayout.class);
    target.rlHistoricalRecords = Utils.findRequiredViewAsType(source, R.id.rl_HistoricalRecords, "field 'rlHistoricalRecords'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_FeedBack, "method 'clickFeedBack'");
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserFeedbackActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtFeedBack = null;
    target.edtPhoneOrEmailOrQq = null;
    target.llParent = null;
    target.rlHistoricalRecords = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
