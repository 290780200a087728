/*
 * Connects a TipsDialog's buttons, title and content views to its fields, and sends four clicks to
 * its handler methods. Each clickable view is stored so unbind can detach its listener. unbind
 * nulls the dialog's fields and these stored views, and it throws if called a second time.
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
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class TipsDialog_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    private TipsDialog target;

    /**
     * The four view fields below hold the views that get click listeners. fat_close is kept only
     * here, because TipsDialog has no field for it.
     */
    private View view2131296352;

    private View view2131296354;

    private View view2131296355;

    private View view2131296512;

    @UiThread
    public TipsDialog_ViewBinding(TipsDialog target) {
        // Uses the decor view as the search root, so setContentView must have run before binding,
        // as TipsDialog.onCreate does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TipsDialog_ViewBinding(final TipsDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with this description, if the id is missing from the
        // inflated layout. Each one both fills a field and wires a handler.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'clickCancel'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        view2131296352 = view;
        // Debounced, so a fast repeat tap does not call clickCancel twice and does not report
        // cancel to the listener twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btnComplete' and method 'clickComplete'");
        target.btnComplete = Utils.castView(view, R.id.btn_complete, "field 'btnComplete'", Button.class);
        view2131296354 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'clickConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickConfirm();
            }
        });
        // The title and content views are bound as fields only, with no listener and no stored
        // copy.
        target.fatTitle = Utils.findRequiredViewAsType(source, R.id.fat_title, "field 'fatTitle'", FontAwesomeTextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        // The close icon needs only a click route to clickClose, so the view is stored here but
        // not set on the dialog.
        view = Utils.findRequiredView(source, R.id.fat_close, "method 'clickClose'");
        view2131296512 = view;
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
        TipsDialog target = this.target;
        // Clearing target before the field reset makes any later unbind call throw instead of
        // acting twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnCancel = null;
        target.btnComplete = null;
        target.btnConfirm = null;
        target.fatTitle = null;
        target.tvContent = null;

        // Each stored view loses its listener, so it no longer calls back into the dialog, and
        // then the reference is dropped.
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131296354.setOnClickListener(null);
        view2131296354 = null;
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
    }
}
