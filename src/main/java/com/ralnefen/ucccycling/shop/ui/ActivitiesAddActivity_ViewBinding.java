/*
 * Wires an activity's form to its layout through ButterKnife. The constructor finds each required
 * view under a root view. It stores the text and image views in the activity's fields and gives
 * every tappable row and button a debounced click listener that calls a handler on the activity.
 * The view fields of this class keep those clickable views only so that unbind can later detach
 * their listeners. The constructor must run on the UI thread after the layout is inflated, and
 * unbind may run only once per binding.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ActivitiesAddActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while the binding is live. It becomes null in unbind, and that null is the
   * sign that unbind has already run.
   */
  private ActivitiesAddActivity target;

  /**
   * Each view field like this one keeps a clickable view that got a listener in the constructor.
   * It exists only so unbind can reach that view and clear its listener.
   */
  private View view2131296674;

  private View view2131296744;

  private View view2131296349;

  private View view2131296779;

  private View view2131296788;

  private View view2131296761;

  private View view2131296753;

  private View view2131296787;

  private View view2131296755;

  private View view2131296781;

  private View view2131296765;

  private View view2131296760;

  private View view2131296777;

  private View view2131296780;

  private View view2131296764;

  private View view2131296763;

  private View view2131296746;

  private View view2131296457;

  @UiThread
  public ActivitiesAddActivity_ViewBinding(ActivitiesAddActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesAddActivity_ViewBinding(final ActivitiesAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the given type. The
    // quoted description goes into that error so the failing field can be identified.
    target.fattvApplyNumber = Utils.findRequiredViewAsType(source, R.id.fattv_ApplyNumber, "field 'fattvApplyNumber'", FontAwesomeTextView.class);
    target.fattvContact = Utils.findRequiredViewAsType(source, R.id.fattv_Contact, "field 'fattvContact'", FontAwesomeTextView.class);
    target.fattvCost = Utils.findRequiredViewAsType(source, R.id.fattv_Cost, "field 'fattvCost'", FontAwesomeTextView.class);
    target.fattvDeadLine = Utils.findRequiredViewAsType(source, R.id.fattv_DeadLine, "field 'fattvDeadLine'", FontAwesomeTextView.class);
    target.fattvDesc = Utils.findRequiredViewAsType(source, R.id.fattv_Desc, "field 'fattvDesc'", FontAwesomeTextView.class);
    target.fattvDifficulty = Utils.findRequiredViewAsType(source, R.id.fattv_Difficulty, "field 'fattvDifficulty'", FontAwesomeTextView.class);
    target.fattvDistance = Utils.findRequiredViewAsType(source, R.id.fattv_Distance, "field 'fattvDistance'", FontAwesomeTextView.class);
    target.fattvEndTime = Utils.findRequiredViewAsType(source, R.id.fattv_EndTime, "field 'fattvEndTime'", FontAwesomeTextView.class);
    target.fattvPlace = Utils.findRequiredViewAsType(source, R.id.fattv_Place, "field 'fattvPlace'", FontAwesomeTextView.class);
    target.fattvRoadBook = Utils.findRequiredViewAsType(source, R.id.fattv_RoadBook, "field 'fattvRoadBook'", FontAwesomeTextView.class);
    target.fattvStartTime = Utils.findRequiredViewAsType(source, R.id.fattv_StartTime, "field 'fattvStartTime'", FontAwesomeTextView.class);
    target.fattvTel = Utils.findRequiredViewAsType(source, R.id.fattv_Tel, "field 'fattvTel'", FontAwesomeTextView.class);
    target.fattvTitle = Utils.findRequiredViewAsType(source, R.id.fattv_Title, "field 'fattvTitle'", FontAwesomeTextView.class);
    // One lookup serves both a field and a click handler, so the description names both. A missing
    // view is reported against either use.
    view = Utils.findRequiredView(source, R.id.iv_TitleImg, "field 'ivTitleImg' and method 'clickTitleImg'");
    // Casts the view found above instead of searching again, which makes the field and the
    // listener point at the same object.
    target.ivTitleImg = Utils.castView(view, R.id.iv_TitleImg, "field 'ivTitleImg'", ImageView.class);
    // Kept only for unbind, which has to clear this listener.
    view2131296674 = view;
    // ButterKnife's debouncing listener drops a further click that arrives before the first one
    // has been handled. Double taps therefore do not start the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTitleImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_AddPic, "field 'llAddPic' and method 'clickAddPic'");
    target.llAddPic = Utils.castView(view, R.id.ll_AddPic, "field 'llAddPic'", LinearLayout.class);
    view2131296744 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddPic();
      }
    });
    // The submit button gets a listener but no activity field, so the activity reaches it only
    // through clickSubmit.
    view = Utils.findRequiredView(source, R.id.btn_Submit, "method 'clickSubmit'");
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmit();
      }
    });
    // From here on, each row is bound for clicks only. Its labels are the fattv fields already
    // bound above, not these rows.
    view = Utils.findRequiredView(source, R.id.ll_RemoveTitleImg, "method 'clickRemoveTitleImg'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemoveTitleImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Title, "method 'clickActivitiesTitle'");
    view2131296788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickActivitiesTitle();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Desc, "method 'clickDesc'");
    view2131296761 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDesc();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Contact, "method 'clickContact'");
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContact();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Tel, "method 'clickTel'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTel();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Cost, "method 'clickCost'");
    view2131296755 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCost();
      }
    });
    // The start time, end time and deadline rows each call their own handler. Any ordering between
    // the three values is left to the activity.
    view = Utils.findRequiredView(source, R.id.ll_StartTime, "method 'clickStartTime'");
    view2131296781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStartTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_EndTime, "method 'clickEndTime'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEndTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_DeadLine, "method 'clickDeadLine'");
    view2131296760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDeadLine();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Place, "method 'clickPlace'");
    view2131296777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlace();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_RoadBook, "method 'clickRoadBook'");
    view2131296780 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoadBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Distance, "method 'clickDistance'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDistance();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_Difficulty, "method 'clickDifficulty'");
    view2131296763 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDifficulty();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ApplyNumber, "method 'clickApplyNumber'");
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickApplyNumber();
      }
    });
    // The back control is wired like the rows. Its handler lives on the activity, so what going
    // back does depends on clickBack.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view2131296457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  /**
   * CallSuper asks any override to call this method too. Without that call the fields and
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local first, because the field is cleared before the activity's
    // fields are reset.
    ActivitiesAddActivity target = this.target;
    // A second call finds null here and throws. Callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first marks the binding as spent even if a later step throws.
    this.target = null;

    // Nulls every field the constructor set, so the activity no longer holds views after unbind.
    // Code that reads these fields later gets null.
    target.fattvApplyNumber = null;
    target.fattvContact = null;
    target.fattvCost = null;
    target.fattvDeadLine = null;
    target.fattvDesc = null;
    target.fattvDifficulty = null;
    target.fattvDistance = null;
    target.fattvEndTime = null;
    target.fattvPlace = null;
    target.fattvRoadBook = null;
    target.fattvStartTime = null;
    target.fattvTel = null;
    target.fattvTitle = null;
    target.ivTitleImg = null;
    target.llAddPic = null;

    // Removes each listener before dropping the view reference. Otherwise the view would keep a
    // listener that captures the activity, and a click after unbind would still reach the
    // activity.
    view2131296674.setOnClickListener(null);
    view2131296674 = null;
    view2131296744.setOnClickListener(null);
    view2131296744 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
    view2131296761.setOnClickListener(null);
    view2131296761 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
    view2131296781.setOnClickListener(null);
    view2131296781 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296760.setOnClickListener(null);
    view2131296760 = null;
    view2131296777.setOnClickListener(null);
    view2131296777 = null;
    view2131296780.setOnClickListener(null);
    view2131296780 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296763.setOnClickListener(null);
    view2131296763 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    // The back control is detached last, matching its place as the last view bound in the
    // constructor.
    view2131296457.setOnClickListener(null);
    view2131296457 = null;
  }
}
