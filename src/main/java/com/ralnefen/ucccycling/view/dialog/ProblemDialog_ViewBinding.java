/*
 * Connects a ProblemDialog to its layout. It looks up five views (the image, its container, the
 * scroll area, the content text and the title) into the dialog's fields, and routes debounced taps
 * on btn_confirm to clickDismiss. unbind nulls those fields and removes the listener, and it is
 * allowed only once.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ProblemDialog_ViewBinding implements Unbinder {
    private ProblemDialog target;

    private View view2131296355;

    @UiThread
    public ProblemDialog_ViewBinding(ProblemDialog target) {
        // Uses the dialog window's decor view as the root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProblemDialog_ViewBinding(final ProblemDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or has the wrong view type, so a layout mismatch
        // fails at bind time instead of in onCreate.
        target.ivQrimg = Utils.findRequiredViewAsType(source, R.id.iv_qrimg, "field 'ivQrimg'", ImageView.class);
        target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
        target.svTxt = Utils.findRequiredViewAsType(source, R.id.sv_txt, "field 'svTxt'", ScrollView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The confirm button has no field. It is kept only in view2131296355 so unbind can clear
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickDismiss'");
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickDismiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemDialog target = this.target;
        // Guards against a double unbind by throwing once target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQrimg = null;
        target.llImg = null;
        target.svTxt = null;
        target.tvContent = null;
        target.tvTitle = null;

        view2131296355.setOnClickListener(null);
        view2131296355 = null;
    }
}
