/*
 * Connects an InputDialog to its layout. It looks up the EditText, the title view and the
 * trailing-text view into the dialog's fields, and routes taps on the confirm and close views
 * through debounced listeners to clickConfirm and clickClose. unbind clears the fields and
 * listeners and throws if it is called twice.
 */
package com.ralnefen.ucccycling.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

public class InputDialog_ViewBinding implements Unbinder {
    private InputDialog target;

    private View view2131296355;
    private View view2131296512;

    @UiThread
    public InputDialog_ViewBinding(InputDialog target) {
        // Uses the window decor view as the search root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputDialog_ViewBinding(final InputDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        target.edtInput = Utils.findRequiredViewAsType(source, R.id.edt_input, "field 'edtInput'", EditText.class);
        target.fatTitle = Utils.findRequiredViewAsType(source, R.id.fat_title, "field 'fatTitle'", FontAwesomeTextView.class);
        target.tvEndTxt = Utils.findRequiredViewAsType(source, R.id.tv_endtxt, "field 'tvEndTxt'", TextView.class);
        // btn_confirm is not stored in a field. Only the reference kept here lets unbind remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'clickConfirm'");
        view2131296355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickConfirm();
            }
        });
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
        InputDialog target = this.target;
        // Clearing target first makes any later unbind call fail fast with this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtInput = null;
        target.fatTitle = null;
        target.tvEndTxt = null;

        // Detaching the listeners releases the closures that capture target.
        view2131296355.setOnClickListener(null);
        view2131296355 = null;
        view2131296512.setOnClickListener(null);
        view2131296512 = null;
    }
}
