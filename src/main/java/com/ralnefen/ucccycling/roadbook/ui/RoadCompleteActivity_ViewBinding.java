/*
 * Connects the road-book form layout to RoadCompleteActivity. The constructor finds the delete
 * button and both text fields by id, stores them in the activity, and routes clicks on delete,
 * back and save to the activity's handlers through debouncing listeners. The three click views are
 * kept so unbind can detach their listeners. Unbind may run only once and leaves the activity's
 * view fields null.
 */
package com.ralnefen.ucccycling.roadbook.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class RoadCompleteActivity_ViewBinding implements Unbinder {
  private RoadCompleteActivity target;

  private View deleteView;

  private View backView;

  private View saveView;

  @UiThread
  public RoadCompleteActivity_ViewBinding(RoadCompleteActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set first; any
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoadCompleteActivity_ViewBinding(final RoadCompleteActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_Delete, "field 'btnDelete' and method 'clickDelete'");
    target.btnDelete = Utils.castView(view, R.id.btn_Delete, "field 'btnDelete'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.edtDesc = Utils.findRequiredViewAsType(source, R.id.edt_Desc, "field 'edtDesc'", EditText.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_Name, "field 'edtName'", EditText.class);
    // Back and save bind only a click handler, because the activity declares no field for them.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Save, "method 'clickSave'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSave();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoadCompleteActivity target = this.target;
    // A second unbind call fails here with an explicit message instead of on the nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnDelete = null;
    target.edtDesc = null;
    target.edtName = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
