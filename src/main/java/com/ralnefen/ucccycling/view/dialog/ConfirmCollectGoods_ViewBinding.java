/*
 * Connects a ConfirmCollectGoods to its layout. It finds the complete button and three TextViews
 * by id, stores them in the dialog's fields, and attaches debounced click listeners that call
 * clickComplete and clickClose. unbind undoes this by clearing the fields and detaching both
 * listeners, and it may run only once per binding.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ConfirmCollectGoods_ViewBinding implements Unbinder {
    private ConfirmCollectGoods target;

    private View view2131296331;
    private View view2131296512;

    @UiThread
    public ConfirmCollectGoods_ViewBinding(ConfirmCollectGoods target) {
        // Searches from the dialog window's decor view, so this constructor works only after
        // setContentView has placed the layout in the window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmCollectGoods_ViewBinding(final ConfirmCollectGoods target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.btnComplete, "field 'btnComplete' and method 'clickComplete'");
        target.btnComplete = Utils.castView(view, R.id.btnComplete, "field 'btnComplete'", Button.class);
        // The view is kept so unbind can detach its listener later.
        view2131296331 = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap does not open
        // two confirmation prompts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickComplete();
            }
        });
        target.tvExpressNo = Utils.findRequiredViewAsType(source, R.id.tvExpressNo, "field 'tvExpressNo'", TextView.class);
        target.tvExpressType = Utils.findRequiredViewAsType(source, R.id.tvExpressType, "field 'tvExpressType'", TextView.class);
        target.tvWaresName = Utils.findRequiredViewAsType(source, R.id.tvWaresName, "field 'tvWaresName'", TextView.class);
        // fat_close has only a click handler and no field, so only the listener is stored.
        view = Utils.findRequiredView(source, R.id.fat_close, "method 'clickClose'");
        view2131296512 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickClose();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmCollectGoods target = this.target;
        // A second unbind throws because target was set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnComplete = null;
        target.tvExpressNo = null;
        target.tvExpressType = null;
        target.tvWaresName = null;

        // Removing the listeners drops the anonymous classes' references to the dialog.
        view2131296331.setOnClickListener(null);
        view2131296331 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
    }
}
