/*
 * Connects InputCarBagInfoActivity's annotated view fields to the views in its layout and clears
 * them again. The one-argument constructor searches the activity's window decor view. The
 * two-argument constructor looks up each id under the given root and assigns the typed view to the
 * matching field, so the fields can be used only after binding. unbind first drops the activity
 * reference and then nulls every field; a second call finds no target and throws
 * IllegalStateException.
 */
package com.ralnefen.ucccycling.cardbag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class InputCarBagInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value serves as the already-unbound
   * marker.
   */
  private InputCarBagInfoActivity target;

  @UiThread
  public InputCarBagInfoActivity_ViewBinding(InputCarBagInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCarBagInfoActivity_ViewBinding(InputCarBagInfoActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with the given view type. The quoted field
    // name describes the field for error reporting.
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnReset, "field 'btnReset'", Button.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tvBirthDay, "field 'tvBirthDay'", TextView.class);
    target.tvCarColor = Utils.findRequiredViewAsType(source, R.id.tvCarColor, "field 'tvCarColor'", TextView.class);
    target.tvCarName = Utils.findRequiredViewAsType(source, R.id.tvCarName, "field 'tvCarName'", TextView.class);
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    target.tvCarSize = Utils.findRequiredViewAsType(source, R.id.tvCarSize, "field 'tvCarSize'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tvJob, "field 'tvJob'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tvSource, "field 'tvSource'", TextView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputCarBagInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnConfirm = null;
    target.btnReset = null;
    target.tvAge = null;
    target.tvBirthDay = null;
    target.tvCarColor = null;
    target.tvCarName = null;
    target.tvCarNumber = null;
    target.tvCarSize = null;
    target.tvCarType = null;
    target.tvJob = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvSex = null;
    target.tvSource = null;
    target.tvStartDate = null;
  }
}
