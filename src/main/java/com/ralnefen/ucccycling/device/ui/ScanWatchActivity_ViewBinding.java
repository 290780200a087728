/*
 * Binds the six annotated views of ScanWatchActivity by id and clears them again, in ButterKnife's
 * binder form. The one-argument constructor looks the views up under the activity's window decor
 * view. unbind nulls each field and the stored target.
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

public class ScanWatchActivity_ViewBinding implements Unbinder {

    private ScanWatchActivity target;

    @UiThread
    public ScanWatchActivity_ViewBinding(ScanWatchActivity target) {
        // Delegates with the window's decor view as the root, so the activity's layout must
        // already be set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanWatchActivity_ViewBinding(ScanWatchActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has the wrong type; the quoted field
        // name goes into that error message.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnComplete = Utils.findRequiredViewAsType(source, R.id.btn_complete, "field 'btnComplete'", Button.class);
        target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
        target.ivWatch = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'ivWatch'", FontAwesomeTextView.class);
        target.ivWatchStatu = Utils.findRequiredViewAsType(source, R.id.iv_watch_statu, "field 'ivWatchStatu'", FontAwesomeTextView.class);
        target.tvWatchMessage = Utils.findRequiredViewAsType(source, R.id.tv_watch_message, "field 'tvWatchMessage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanWatchActivity target = this.target;
        // A second unbind fails at once, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the binder no longer refers to the activity.
        this.target = null;

        target.btnCancel = null;
        target.btnComplete = null;
        target.btnRetry = null;
        target.ivWatch = null;
        target.ivWatchStatu = null;
        target.tvWatchMessage = null;
    }
}
