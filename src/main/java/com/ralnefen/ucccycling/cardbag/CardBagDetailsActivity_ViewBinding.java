/*
 * Looks up the ten views CardBagDetailsActivity uses in a root view, casting each to its field
 * type, and stores them in the activity's fields. Unbind drops those references again.
 */
package com.ralnefen.ucccycling.cardbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CustomCircleProgressBar;

public class CardBagDetailsActivity_ViewBinding implements Unbinder {
  private CardBagDetailsActivity target;

  @UiThread
  public CardBagDetailsActivity_ViewBinding(CardBagDetailsActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardBagDetailsActivity_ViewBinding(CardBagDetailsActivity target, View source) {
    // Kept so unbind knows which activity to clear and can detect a repeated call.
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent from the layout or
    // the view has another type, so a layout missing any of these ids cannot be bound.
    target.ccpbProgressCar = Utils.findRequiredViewAsType(source, R.id.ccpbProgressCar, "field 'ccpbProgressCar'", CustomCircleProgressBar.class);
    target.ccpbProgressParts = Utils.findRequiredViewAsType(source, R.id.ccpbProgressParts, "field 'ccpbProgressParts'", CustomCircleProgressBar.class);
    target.llCar = Utils.findRequiredViewAsType(source, R.id.llCar, "field 'llCar'", LinearLayout.class);
    target.llParts = Utils.findRequiredViewAsType(source, R.id.llParts, "field 'llParts'", LinearLayout.class);
    target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
    target.tvCardDesc = Utils.findRequiredViewAsType(source, R.id.tvCardDesc, "field 'tvCardDesc'", TextView.class);
    target.tvPartdDesc = Utils.findRequiredViewAsType(source, R.id.tvPartdDesc, "field 'tvPartdDesc'", TextView.class);
    target.tvProgressCar = Utils.findRequiredViewAsType(source, R.id.tvProgressCar, "field 'tvProgressCar'", TextView.class);
    target.tvProgressPart = Utils.findRequiredViewAsType(source, R.id.tvProgressPart, "field 'tvProgressPart'", TextView.class);
    target.tvWaresName = Utils.findRequiredViewAsType(source, R.id.tvWaresName, "field 'tvWaresName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardBagDetailsActivity target = this.target;
    // Calling unbind twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the views; the activity must not touch them after this.
    target.ccpbProgressCar = null;
    target.ccpbProgressParts = null;
    target.llCar = null;
    target.llParts = null;
    target.tvCarNo = null;
    target.tvCardDesc = null;
    target.tvPartdDesc = null;
    target.tvProgressCar = null;
    target.tvProgressPart = null;
    target.tvWaresName = null;
  }
}
