/*
 * Binds the shop fragment's views and click handlers when constructed, and releases them in
 * unbind. The constructor looks up four display views and stores them straight into the fragment's
 * fields. It then finds nine clickable views, keeps each in a field here, and attaches a listener
 * that forwards the click to one fragment method. unbind may run only once per binding. It clears
 * the fragment's view fields, removes every listener, and drops the stored views, so that neither
 * side keeps the other's views alive.
 */
package com.ralnefen.ucccycling.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beiing.roundimage.RoundImageView;
import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses it as the marker that the binding is
   * still live.
   */
  private ShopFragment target;
  /**
   * The clickable views are kept only so that unbind can detach their listeners, since each
   * anonymous listener holds a reference to the target fragment.
   */
  private View viewIvShopCode;
  private View viewRlShopParent;
  private View viewLlShopSaleslog;
  private View viewLlShopInventory;
  private View viewLlShopEvent;
  private View viewLlShopCustomer;
  private View viewLlAddStock;
  private View viewLlShopUcc;
  private View viewLlShopFeedback;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or is of another type, and the
    // quoted description names the fragment field in that error.
    target.fattvOwnerPhone = Utils.findRequiredViewAsType(source, R.id.fattv_OwnerPhone, "field 'fattvOwnerPhone'", FontAwesomeTextView.class);
    target.fattvStoreName = Utils.findRequiredViewAsType(source, R.id.fattv_StoreName, "field 'fattvStoreName'", FontAwesomeTextView.class);
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_StoreInfo, "field 'llStoreInfo'", LinearLayout.class);
    target.rivShopImage = Utils.findRequiredViewAsType(source, R.id.rivShopImage, "field 'rivShopImage'", RoundImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivShopCode, "method 'clickCode'");
    viewIvShopCode = view;
    // The debouncing listener drops a second click that arrives while an earlier click on any such
    // listener is still being handled, so quick double taps call the fragment method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlShopParent, "method 'clickShopCenter'");
    viewRlShopParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickShopCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopSaleslog, "method 'clickSaleLog'");
    viewLlShopSaleslog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSaleLog();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopInventory, "method 'clickInventory'");
    viewLlShopInventory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickInventory();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopEvent, "method 'clickEvent'");
    viewLlShopEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEvent();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopCustomer, "method 'clickCustomer'");
    viewLlShopCustomer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCustomer();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAddStock, "method 'clickAddStock'");
    viewLlAddStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAddStock();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopUcc, "method 'clickUcc'");
    viewLlShopUcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickUcc();
      }
    });
    view = Utils.findRequiredView(source, R.id.llShopFeedback, "method 'clickFeedback'");
    viewLlShopFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFeedback();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken first so that the field can be nulled before the views are cleared; a
    // second call finds null and throws.
    ShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fattvOwnerPhone = null;
    target.fattvStoreName = null;
    target.llStoreInfo = null;
    target.rivShopImage = null;

    // Removing the listener before dropping the view reference means a view that outlives the
    // fragment no longer calls back into it.
    viewIvShopCode.setOnClickListener(null);
    viewIvShopCode = null;
    viewRlShopParent.setOnClickListener(null);
    viewRlShopParent = null;
    viewLlShopSaleslog.setOnClickListener(null);
    viewLlShopSaleslog = null;
    viewLlShopInventory.setOnClickListener(null);
    viewLlShopInventory = null;
    viewLlShopEvent.setOnClickListener(null);
    viewLlShopEvent = null;
    viewLlShopCustomer.setOnClickListener(null);
    viewLlShopCustomer = null;
    viewLlAddStock.setOnClickListener(null);
    viewLlAddStock = null;
    viewLlShopUcc.setOnClickListener(null);
    viewLlShopUcc = null;
    viewLlShopFeedback.setOnClickListener(null);
    viewLlShopFeedback = null;
  }
}
