/*
 * Binds ConnectDeviceActivity's annotated TextView fields to views found under a root view and
 * connects four clickable views to the activity's handlers, keeping those views so unbind can
 * detach them later. The one-argument constructor uses the window's decor view as the root, so the
 * content view must already be set. unbind reverses all of this and may be called only once.
 */
package com.ralnefen.ucccycling.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class ConnectDeviceActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which also uses it as the already-cleared flag.
     */
    private ConnectDeviceActivity target;
    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View viewSyn;
    private View viewBike;
    private View viewUpdate;
    private View viewUnbind;

    @UiThread
    public ConnectDeviceActivity_ViewBinding(ConnectDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConnectDeviceActivity_ViewBinding(final ConnectDeviceActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view is of
        // another type, so a layout change fails at bind time instead of as a later null.
        target.btnSyn = Utils.findRequiredViewAsType(source, R.id.fatbtn_SynData, "field 'btnSyn'", TextView.class);
        target.tvBike = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_bike, "field 'tvBike'", TextView.class);
        target.tvMaxSpeed = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_maxspeed, "field 'tvMaxSpeed'", TextView.class);
        target.tvSuduStatu = Utils.findRequiredViewAsType(source, R.id.tv_sudu_statu, "field 'tvSuduStatu'", TextView.class);
        target.tvTapinStatu = Utils.findRequiredViewAsType(source, R.id.tv_tapin_statu, "field 'tvTapinStatu'", TextView.class);
        target.tvTotalMileage = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_total_mileage, "field 'tvTotalMileage'", TextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_total_time, "field 'tvTotalTime'", TextView.class);
        target.tvWheelSize = Utils.findRequiredViewAsType(source, R.id.tv_connect_device_wheelsize, "field 'tvWheelSize'", TextView.class);

        // The click target is btn_connect_device_syn, a different id from the fatbtn_SynData view
        // stored in btnSyn.
        viewSyn = Utils.findRequiredView(source, R.id.btn_connect_device_syn, "method 'clickSyn'");
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap starts a single scan.
        viewSyn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSyn();
            }
        });

        viewBike = Utils.findRequiredView(source, R.id.rlayout_connect_device_bike, "method 'chooseBike'");
        viewBike.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.chooseBike();
            }
        });

        viewUpdate = Utils.findRequiredView(source, R.id.rlayout_connect_device_update, "method 'clickUpdate'");
        viewUpdate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUpdate();
            }
        });

        // Calls the activity's own unbind, which opens the confirm dialog, not the Unbinder method
        // below.
        viewUnbind = Utils.findRequiredView(source, R.id.rlayout_connect_device_unbind, "method 'unbind'");
        viewUnbind.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unbind();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ConnectDeviceActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields and listeners means the views no longer reach the activity through
        // click handlers, and the activity no longer holds the views.
        target.btnSyn = null;
        target.tvBike = null;
        target.tvMaxSpeed = null;
        target.tvSuduStatu = null;
        target.tvTapinStatu = null;
        target.tvTotalMileage = null;
        target.tvTotalTime = null;
        target.tvWheelSize = null;

        viewSyn.setOnClickListener(null);
        viewSyn = null;
        viewBike.setOnClickListener(null);
        viewBike = null;
        viewUpdate.setOnClickListener(null);
        viewUpdate = null;
        viewUnbind.setOnClickListener(null);
        viewUnbind = null;
    }
}
