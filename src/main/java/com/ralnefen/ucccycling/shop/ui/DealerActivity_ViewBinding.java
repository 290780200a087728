/*
 * Connects DealerActivity's thirteen view fields and attaches click listeners to eight views,
 * which call the activity's click methods. Where a view is both a field and a click target, it is
 * looked up once, cast to the field's type and given its listener, then kept in a field of this
 * class. The back control only gets a listener. unbind is meant to run once: it nulls the
 * activity's fields, then removes and forgets each of the eight listeners, and a second call
 * throws.
 */
package com.ralnefen.ucccycling.shop.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class DealerActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; that null is the guard against a second unbind.
   */
  private DealerActivity target;

  private View view7f080077;

  private View view7f0802d8;

  private View view7f0802d6;

  private View view7f0802d7;

  private View view7f0802db;

  private View view7f0802da;

  private View view7f0802d9;

  private View view7f0800aa;

  @UiThread
  public DealerActivity_ViewBinding(DealerActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have been
    // called, as DealerActivity.onCreate does before binding can find its views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealerActivity_ViewBinding(final DealerActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method; the error text names both, so a
    // missing view reports which of them it broke.
    view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'clickConfirm'");
    target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", Button.class);
    view7f080077 = view;
    // clickConfirm decides between submit and join from the activity's objectId, so this listener
    // itself has no branching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirm();
      }
    });
    // These views are only read or updated by the activity and get no listener.
    target.cvTitleImg = Utils.findRequiredViewAsType(source, R.id.cvTitleImg, "field 'cvTitleImg'", CardView.class);
    target.fattvOwnerName = Utils.findRequiredViewAsType(source, R.id.fattv_OwnerName, "field 'fattvOwnerName'", FontAwesomeTextView.class);
    target.fattvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.fattv_OwnerPhone, "field 'fattvOwnerPhone'", FontAwesomeTextView.class);
    target.fattvStoreAddress = Utils.findRequiredViewAsType(source, R.id.fattv_StoreAddress, "field 'fattvStoreAddress'", FontAwesomeTextView.class);
    target.fattvStoreName = Utils.findRequiredViewAsType(source, R.id.fattv_StoreName, "field 'fattvStoreName'", FontAwesomeTextView.class);
    target.ivTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_TitleImg, "field 'ivTitleImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_AddPic, "field 'llAddPic' and method 'clickAddPic'");
    target.llAddPic = Utils.castView(view, R.id.ll_AddPic, "field 'llAddPic'", LinearLayout.class);
    view7f0802d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddPic();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_OwnerName, "field 'llOwnerName' and method 'clickOwnerName'");
    target.llOwnerName = Utils.castView(view, R.id.ll_OwnerName, "field 'llOwnerName'", LinearLayout.class);
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOwnerName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_OwnerPhone, "field 'llOwnerPhone' and method 'clickOwnerPhone'");
    target.llOwnerPhone = Utils.castView(view, R.id.ll_OwnerPhone, "field 'llOwnerPhone'", LinearLayout.class);
    view7f0802da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickOwnerPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_RemoveTitleImg, "field 'llRemoveTitleImg' and method 'clickRemoveTitleImg'");
    target.llRemoveTitleImg = Utils.castView(view, R.id.ll_RemoveTitleImg, "field 'llRemoveTitleImg'", LinearLayout.class);
    view7f0802d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemoveTitleImg();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_StoreAddress, "field 'llStoreAddress' and method 'clickStoreAddress'");
    target.llStoreAddress = Utils.castView(view, R.id.ll_StoreAddress, "field 'llStoreAddress'", LinearLayout.class);
    view7f0802d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStoreAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_StoreName, "field 'llStoreName' and method 'clickStoreName'");
    target.llStoreName = Utils.castView(view, R.id.ll_StoreName, "field 'llStoreName'", LinearLayout.class);
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStoreName();
      }
    });
    // The back control has no activity field, so the stored view is the only reference that unbind
    // can use to clear its listener.
    view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
    view7f0800aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DealerActivity target = this.target;
    // Reading the target into a local and nulling the field first makes any further unbind call
    // fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; the activity must not touch them
    // after this.
    target.btnConfirm = null;
    target.cvTitleImg = null;
    target.fattvOwnerName = null;
    target.fattvOwnerPhone = null;
    target.fattvStoreAddress = null;
    target.fattvStoreName = null;
    target.ivTitleImg = null;
    target.llAddPic = null;
    target.llOwnerName = null;
    target.llOwnerPhone = null;
    target.llRemoveTitleImg = null;
    target.llStoreAddress = null;
    target.llStoreName = null;

    // Each clicked view's listener is removed and the reference dropped, covering all eight views
    // given listeners in the constructor.
    view7f080077.setOnClickListener(null);
    view7f080077 = null;
    view7f0802d8.setOnClickListener(null);
    view7f0802d8 = null;
    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
    view7f0802da.setOnClickListener(null);
    view7f0802da = null;
    view7f0802d6.setOnClickListener(null);
    view7f0802d6 = null;
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
    view7f0800aa.setOnClickListener(null);
    view7f0800aa = null;
  }
}
