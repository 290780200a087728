/*
 * Connects a TreasureInfoDialog's confirm button, image, title and message views to its fields,
 * and sends confirm clicks to clickDismiss. The button is stored so unbind can detach its
 * listener. unbind clears the fields and may be called only once.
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

public class TreasureInfoDialog_ViewBinding implements Unbinder {
    private TreasureInfoDialog target;

    /**
     * The only view with a listener, kept so unbind can detach it.
     */
    private View view2131296341;

    @UiThread
    public TreasureInfoDialog_ViewBinding(TreasureInfoDialog target) {
        // The search root is the window's decor view, so this works only after setContentView, as
        // in the dialog's onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TreasureInfoDialog_ViewBinding(final TreasureInfoDialog target, View source) {
        this.target = target;

        View view;
        // Fills the btnConfirm field and wires the click in one lookup. A missing id throws with
        // this description.
        view = Utils.findRequiredView(source, R.id.btn_Confirm, "field 'btnConfirm' and method 'clickDismiss'");
        target.btnConfirm = Utils.castView(view, R.id.btn_Confirm, "field 'btnConfirm'", Button.class);
        view2131296341 = view;
        // The debounced listener stops a quick double tap from running clickDismiss, and so the
        // listener, twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickDismiss();
            }
        });
        // Display-only views become fields, with no stored copy and no listener.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_Img, "field 'ivImg'", ImageView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_Message, "field 'tvMessage'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_Title, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TreasureInfoDialog target = this.target;
        // Refuses a second unbind, because the stored button is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnConfirm = null;
        target.ivImg = null;
        target.tvMessage = null;
        target.tvTitle = null;

        // Detaching the listener stops later clicks from reaching a dialog whose fields are now
        // null.
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
    }
}
