/*
 * Fills the view fields of ScanSuduTapinActivity from its layout and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, so it must run after the content
 * view is set. Each lookup fails with the field's name if the id is missing or the view has the
 * wrong type. Unlike the other binding, this one attaches no listeners. Calling unbind twice
 * throws, because the first call sets target to null.
 */
package com.ralnefen.ucccycling.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ScanSuduTapinActivity_ViewBinding implements Unbinder {
  private ScanSuduTapinActivity target;

  @UiThread
  public ScanSuduTapinActivity_ViewBinding(ScanSuduTapinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanSuduTapinActivity_ViewBinding(ScanSuduTapinActivity target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.ivSudu = Utils.findRequiredViewAsType(source, R.id.iv_sudu, "field 'ivSudu'", FontAwesomeTextView.class);
    target.ivSuduStatu = Utils.findRequiredViewAsType(source, R.id.iv_sudu_statu, "field 'ivSuduStatu'", FontAwesomeTextView.class);
    target.ivTapin = Utils.findRequiredViewAsType(source, R.id.iv_tapin, "field 'ivTapin'", FontAwesomeTextView.class);
    target.ivTapinStatu = Utils.findRequiredViewAsType(source, R.id.iv_tapin_statu, "field 'ivTapinStatu'", FontAwesomeTextView.class);
    target.tvConnectNumber = Utils.findRequiredViewAsType(source, R.id.tv_connectnumber, "field 'tvConnectNumber'", TextView.class);
    target.tvSuduMessage = Utils.findRequiredViewAsType(source, R.id.tv_sudu_message, "field 'tvSuduMessage'", TextView.class);
    target.tvTapinMessage = Utils.findRequiredViewAsType(source, R.id.tv_tapin_message, "field 'tvTapinMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanSuduTapinActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so its methods that update these views
    // must not run after unbind.
    target.btnNext = null;
    target.btnRetry = null;
    target.ivSudu = null;
    target.ivSuduStatu = null;
    target.ivTapin = null;
    target.ivTapinStatu = null;
    target.tvConnectNumber = null;
    target.tvSuduMessage = null;
    target.tvTapinMessage = null;
  }
}
