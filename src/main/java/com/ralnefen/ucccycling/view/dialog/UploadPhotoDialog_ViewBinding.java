/*
 * Connects an UploadPhotoDialog's image and remarks views to its fields, and sends clicks from
 * four views to its handlers. The clickable views are stored so unbind can detach them. unbind
 * clears the two fields and the four listeners, and it throws if called a second time.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;

public class UploadPhotoDialog_ViewBinding implements Unbinder {
    private UploadPhotoDialog target;

    /**
     * The four view fields below are kept so unbind can detach their listeners. For the close icon
     * and the confirm button they are the only references.
     */
    private View view2131296341;

    private View view2131296461;

    private View view2131296659;

    private View view2131297085;

    @UiThread
    public UploadPhotoDialog_ViewBinding(UploadPhotoDialog target) {
        // Binds from the decor view, so the dialog's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadPhotoDialog_ViewBinding(final UploadPhotoDialog target, View source) {
        this.target = target;

        View view;
        // The image and remarks views are both fields and click targets, so each is found, cast
        // and wired in one step.
        view = Utils.findRequiredView(source, R.id.ivImg, "field 'ivImg' and method 'clickImg'");
        target.ivImg = Utils.castView(view, R.id.ivImg, "field 'ivImg'", ImageView.class);
        view2131296659 = view;
        // Debouncing stops a quick double tap on the image from calling addPhoto twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickImg();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRemarks, "field 'tvRemarks' and method 'clickRemarks'");
        target.tvRemarks = Utils.castView(view, R.id.tvRemarks, "field 'tvRemarks'", TextView.class);
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickRemarks();
            }
        });
        // Close and confirm are click targets only; the dialog gets the callbacks but no field.
        view = Utils.findRequiredView(source, R.id.fat_Close, "method 'close'");
        view2131296461 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_Confirm, "method 'confirm'");
        view2131296341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadPhotoDialog target = this.target;
        // A second call throws here before touching views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.tvRemarks = null;

        // Removing every listener stops a pending tap from reaching the dialog after its fields
        // are cleared.
        view2131296659.setOnClickListener(null);
        view2131296659 = null;
        view2131297085.setOnClickListener(null);
        view2131297085 = null;
        view2131296461.setOnClickListener(null);
        view2131296461 = null;
        view2131296341.setOnClickListener(null);
        view2131296341 = null;
    }
}
