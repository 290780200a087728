/*
 * Connects the picker's five layout views to the activity's click methods, and later detaches
 * them. The constructor looks up each id in the source view, stores the view in a field, and
 * installs a debouncing listener that forwards to the matching target method. The unbind method
 * clears the target and every listener and view reference, and may run only once per binding.
 */
package com.ralnefen.ucccycling.device.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class DeviceTypeScanActivity_ViewBinding implements Unbinder {
    private DeviceTypeScanActivity target;

    private View backView;
    private View watchView;
    private View suduView;
    private View tapinView;
    private View xinluView;

    @UiThread
    public DeviceTypeScanActivity_ViewBinding(DeviceTypeScanActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the ids below will not be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceTypeScanActivity_ViewBinding(final DeviceTypeScanActivity target, View source) {
        this.target = target;

        View view;

        // findRequiredView throws if the id is missing from the layout; the description string
        // names the handler in that error message.
        view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
        backView = view;
        // The listener captures the final target parameter rather than the field, so nulling the
        // field in unbind does not stop it; clearing the listener there is what ends the
        // forwarding.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Watch, "method 'clickWatch'");
        watchView = view;
        watchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickWatch();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Sudu, "method 'clickSudu'");
        suduView = view;
        suduView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickSudu();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Tapin, "method 'clickTapin'");
        tapinView = view;
        tapinView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickTapin();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Xinlu, "method 'clickXinlu'");
        xinluView = view;
        xinluView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.clickXinlu();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second call fails here rather than reaching the already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        backView.setOnClickListener(null);
        backView = null;
        watchView.setOnClickListener(null);
        watchView = null;
        suduView.setOnClickListener(null);
        suduView = null;
        tapinView.setOnClickListener(null);
        tapinView = null;
        xinluView.setOnClickListener(null);
        xinluView = null;
    }
}
