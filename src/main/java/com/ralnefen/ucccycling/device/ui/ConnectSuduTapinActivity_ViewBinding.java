/*
 * Binds ConnectSuduTapinActivity's two icon views and two status labels from a root view, wiring
 * no click handlers, and clears them again in unbind.
 */
package com.ralnefen.ucccycling.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class ConnectSuduTapinActivity_ViewBinding implements Unbinder {

    private ConnectSuduTapinActivity target;

    @UiThread
    public ConnectSuduTapinActivity_ViewBinding(ConnectSuduTapinActivity target) {
        // Uses the decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectSuduTapinActivity_ViewBinding(ConnectSuduTapinActivity target, View source) {
        this.target = target;

        // Throws at bind time with the quoted field name if a view is missing or is not of the
        // stated type.
        target.ivSudu = Utils.findRequiredViewAsType(source, R.id.iv_sudu, "field 'ivSudu'", FontAwesomeTextView.class);
        target.ivTapin = Utils.findRequiredViewAsType(source, R.id.iv_tapin, "field 'ivTapin'", FontAwesomeTextView.class);
        target.tvSuduStatu = Utils.findRequiredViewAsType(source, R.id.tv_sudu_statu, "field 'tvSuduStatu'", TextView.class);
        target.tvTapinStatu = Utils.findRequiredViewAsType(source, R.id.tv_tapin_statu, "field 'tvTapinStatu'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ConnectSuduTapinActivity target = this.target;
        // The cleared target doubles as the guard, so a second unbind throws rather than nulling
        // the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivSudu = null;
        target.ivTapin = null;
        target.tvSuduStatu = null;
        target.tvTapinStatu = null;
    }
}
