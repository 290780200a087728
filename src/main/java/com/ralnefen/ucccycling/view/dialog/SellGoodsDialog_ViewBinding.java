/*
 * Connects a SellGoodsDialog's views to its fields and its click handlers, and later undoes that.
 * The constructor finds each view by id under a root view. It casts the views the dialog keeps
 * into their field types, and it stores every clickable view so its listener can be removed later.
 * unbind may run only once: it nulls the dialog's view fields, detaches all five click listeners
 * and drops the stored views.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class SellGoodsDialog_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, which uses the null value to refuse a second
     * unbind.
     */
    private SellGoodsDialog target;

    /**
     * The five view fields below hold the clickable views only so unbind can reach them again. For
     * fat_close and rlPrice they are the only references, since the dialog has no field for those
     * views.
     */
    private View view2131296331;

    private View view2131296520;

    private View view2131296533;

    private View view2131296512;

    private View view2131296894;

    @UiThread
    public SellGoodsDialog_ViewBinding(SellGoodsDialog target) {
        // Searches from the window's decor view, so the dialog's content view must already be set,
        // or the required lookups below find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SellGoodsDialog_ViewBinding(final SellGoodsDialog target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception that findRequiredView throws when the id
        // is missing from the layout, naming the field and method that needed it.
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'clickComplete'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        view2131296331 = view;
        // The debouncing listener ignores a click that comes while another debounced click is
        // still pending, so a quick double tap calls clickComplete once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete();
            }
        });
        view = Utils.findRequiredView(source, R.id.fattvAdd, "field 'fattvAdd' and method 'clickFattvAdd'");
        target.fattvAdd = Utils.castView(view, R.id.fattvAdd, "field 'fattvAdd'", FontAwesomeTextView.class);
        view2131296520 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFattvAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.fattvMinus, "field 'fattvMinus' and method 'clickFattvMinus'");
        target.fattvMinus = Utils.castView(view, R.id.fattvMinus, "field 'fattvMinus'", FontAwesomeTextView.class);
        view2131296533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickFattvMinus();
            }
        });
        // These views are fields only and get no listener, so each is found and cast in one call
        // and needs no stored reference.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvWaresName = Utils.findRequiredViewAsType(source, R.id.tvWaresName, "field 'tvWaresName'", TextView.class);
        // Close and price rows are click targets only; the dialog receives the callback but never
        // the view.
        view = Utils.findRequiredView(source, R.id.fat_close, "method 'clickClose'");
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPrice, "method 'clickrlPrice'");
        view2131296894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickrlPrice();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SellGoodsDialog target = this.target;
        // A second unbind fails fast here instead of calling setOnClickListener on views that were
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnComplete = null;
        target.fattvAdd = null;
        target.fattvMinus = null;
        target.ivImg = null;
        target.ivQRCode = null;
        target.tvNumber = null;
        target.tvPrice = null;
        target.tvWaresName = null;

        // Removing the listeners stops the views from still calling into the dialog through the
        // anonymous listeners after unbind.
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296520.setOnClickListener(null);
        view2131296520 = null;
        view2131296533.setOnClickListener(null);
        view2131296533 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
        view2131296894.setOnClickListener(null);
        view2131296894 = null;
    }
}
