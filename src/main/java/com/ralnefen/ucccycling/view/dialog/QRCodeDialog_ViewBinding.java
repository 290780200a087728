/*
 * Connects a QRCodeDialog to its layout. It looks up the QR ImageView into the dialog's field and
 * sends debounced taps on fat_Close and btn_Confirm to close and confirm. unbind nulls the field
 * and detaches both listeners, and throws if it is called a second time.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class QRCodeDialog_ViewBinding implements Unbinder {
    private QRCodeDialog target;

    private View view2131296461;
    private View view2131296341;

    @UiThread
    public QRCodeDialog_ViewBinding(QRCodeDialog target) {
        // The decor view is used as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QRCodeDialog_ViewBinding(final QRCodeDialog target, View source) {
        this.target = target;

        View view;
        target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QRCode, "field 'ivQRCode'", ImageView.class);
        // findRequiredView throws if fat_Close is absent, naming the method close in the message.
        view = Utils.findRequiredView(source, R.id.fat_Close, "method 'close'");
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'confirm'");
        // The reference is kept so unbind can detach this listener.
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QRCodeDialog target = this.target;
        // target is null after the first unbind, so a repeat call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQRCode = null;

        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
    }
}
