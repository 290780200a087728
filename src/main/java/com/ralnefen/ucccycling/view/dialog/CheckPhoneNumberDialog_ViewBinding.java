/*
 * Connects CheckPhoneNumberDialog's views and click handlers by resource id and disconnects them
 * in unbind. The constructor looks up each required view, checks its type and stores it in the
 * dialog's fields. It keeps the three clickable views so unbind can remove their listeners. Each
 * click goes through a DebouncingOnClickListener to the matching dialog method. unbind may run
 * only once; a second call throws.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CountButton;

public class CheckPhoneNumberDialog_ViewBinding implements Unbinder {
  private CheckPhoneNumberDialog target;

  private View viewCheckCode;

  private View viewComplete;

  private View viewClose;

  @UiThread
  public CheckPhoneNumberDialog_ViewBinding(CheckPhoneNumberDialog target) {
    // Uses the dialog window's decor view as the search root, so the content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPhoneNumberDialog_ViewBinding(final CheckPhoneNumberDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.btn_CheckCode, "field 'btnCheckCode' and method 'clickGetCode'");
    // castView throws if the view is not a CountButton.
    target.btnCheckCode = Utils.castView(view, R.id.btn_CheckCode, "field 'btnCheckCode'", CountButton.class);
    viewCheckCode = view;
    // The debouncing listener collapses rapid repeated clicks into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickGetCode();
      }
    });
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_Code, "field 'edtCode'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_Phone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Complete, "method 'confirm'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.fat_Close, "method 'clickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPhoneNumberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so any later call fails the check above.
    this.target = null;

    target.btnCheckCode = null;
    target.edtCode = null;
    target.edtPhone = null;

    viewCheckCode.setOnClickListener(null);
    viewCheckCode = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
