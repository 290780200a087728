/*
 * Connects the layout's views to UserDataActivity. The constructor looks up each required view by
 * id, stores the ones the activity reads into its fields, and attaches click listeners that call
 * the matching click method. Each clicked view is also kept in a field of this class, so its
 * listener can be removed later. unbind clears the activity's view fields and those listeners, and
 * may run only once per binding.
 */
package com.ralnefen.ucccycling.user.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralnefen.ucccycling.R;
import com.ralnefen.ucccycling.view.CustomRoundView;

public class UserDataActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private UserDataActivity target;

    /**
     * Each View field holds one clicked view so unbind can remove its listener. The user-icon and
     * location views are also stored on the activity as crvUserIcon and rlLocation.
     */
    private View view2131296390;
    private View view2131296457;
    private View view2131296924;
    private View view2131296900;
    private View view2131296926;
    private View view2131296929;
    private View view2131296923;
    private View view2131296917;
    private View view2131296899;
    private View view2131296919;
    private View view2131296936;
    private View view2131296928;
    private View view2131296921;
    private View view2131296340;

    @UiThread
    public UserDataActivity_ViewBinding(UserDataActivity target) {
        // Binds against the window's decor view, so ids are searched across the whole activity
        // window; the content view must already be set or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.crv_UserIcon, "field 'crvUserIcon' and method 'clickUserIcon'");
        // The same view is cast to CustomRoundView for the field and also given the click
        // listener, because crvUserIcon is both a bound field and a click target.
        target.crvUserIcon = Utils.castView(view, R.id.crv_UserIcon, "field 'crvUserIcon'", CustomRoundView.class);
        view2131296390 = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a double tap opens one dialog rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickUserIcon();
            }
        });
        // These text views are only looked up and type-checked. They get no listener, so no View
        // field is kept for them here.
        target.edtAge = Utils.findRequiredViewAsType(source, R.id.edt_Age, "field 'edtAge'", TextView.class);
        target.edtArealyName = Utils.findRequiredViewAsType(source, R.id.edt_ArealyName, "field 'edtArealyName'", TextView.class);
        target.edtGender = Utils.findRequiredViewAsType(source, R.id.edt_Gender, "field 'edtGender'", TextView.class);
        target.edtHeight = Utils.findRequiredViewAsType(source, R.id.edt_Height, "field 'edtHeight'", TextView.class);
        target.edtIncome = Utils.findRequiredViewAsType(source, R.id.edt_Income, "field 'edtIncome'", TextView.class);
        target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edt_Location, "field 'edtLocation'", TextView.class);
        target.edtNickName = Utils.findRequiredViewAsType(source, R.id.edt_NickName, "field 'edtNickName'", TextView.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.tv_Phone, "field 'edtPhone'", TextView.class);
        target.edtProfession = Utils.findRequiredViewAsType(source, R.id.tv_Profession, "field 'edtProfession'", TextView.class);
        target.edtReceivingAddress = Utils.findRequiredViewAsType(source, R.id.edt_ReceivingAddress, "field 'edtReceivingAddress'", TextView.class);
        target.edtWeight = Utils.findRequiredViewAsType(source, R.id.edt_Weight, "field 'edtWeight'", TextView.class);
        // rlLocation is bound the same way as crvUserIcon. Because the field and the click target
        // are one view, the activity's setEnabled(false) also keeps taps from reaching
        // clickLocation.
        view = Utils.findRequiredView(source, R.id.rl_Location, "field 'rlLocation' and method 'clickLocation'");
        target.rlLocation = Utils.castView(view, R.id.rl_Location, "field 'rlLocation'", RelativeLayout.class);
        view2131296923 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLocation();
            }
        });
        // From here on the views are click targets only. The activity has no field for them, and
        // each is kept in its own View field for unbind.
        view = Utils.findRequiredView(source, R.id.fat_Back, "method 'clickBack'");
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickBack();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_NickName, "method 'clickNickName'");
        view2131296924 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickNickName();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ArealyName, "method 'clickArealyName'");
        view2131296900 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickArealyName();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Phone, "method 'clickPhone'");
        view2131296926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhone();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_ReceivingAddress, "method 'clickReceivingAddress'");
        view2131296929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickReceivingAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Gender, "method 'clickGender'");
        view2131296917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickGender();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Age, "method 'clickAge'");
        view2131296899 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAge();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Height, "method 'clickHeight'");
        view2131296919 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHeight();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Weight, "method 'clickWeight'");
        view2131296936 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickWeight();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Profession, "method 'clickProfession'");
        view2131296928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickProfession();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_Income, "method 'clickIncome'");
        view2131296921 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIncome();
            }
        });
        // The Complete button's click reaches presenter.clickComplete through the activity.
        view = Utils.findRequiredView(source, R.id.btn_Complete, "method 'clickComplete'");
        view2131296340 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickComplete();
            }
        });
    }

    /**
     * Must be called once per binding; a second call finds target null and throws. target is
     * cleared before the other steps, so any later call is refused.
     */
    @Override
    @CallSuper
    public void unbind() {
        UserDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field the constructor assigned on the activity.
        target.crvUserIcon = null;
        target.edtAge = null;
        target.edtArealyName = null;
        target.edtGender = null;
        target.edtHeight = null;
        target.edtIncome = null;
        target.edtLocation = null;
        target.edtNickName = null;
        target.edtPhone = null;
        target.edtProfession = null;
        target.edtReceivingAddress = null;
        target.edtWeight = null;
        target.rlLocation = null;

        // Each listener is removed before the reference is dropped, so a view that outlives this
        // binding no longer calls into the activity.
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
        view2131296923.setOnClickListener(null);
        view2131296923 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        view2131296924.setOnClickListener(null);
        view2131296924 = null;
        view2131296900.setOnClickListener(null);
        view2131296900 = null;
        view2131296926.setOnClickListener(null);
        view2131296926 = null;
        view2131296929.setOnClickListener(null);
        view2131296929 = null;
        view2131296917.setOnClickListener(null);
        view2131296917 = null;
        view2131296899.setOnClickListener(null);
        view2131296899 = null;
        view2131296919.setOnClickListener(null);
        view2131296919 = null;
        view2131296936.setOnClickListener(null);
        view2131296936 = null;
        view2131296928.setOnClickListener(null);
        view2131296928 = null;
        view2131296921.setOnClickListener(null);
        view2131296921 = null;
        view2131296340.setOnClickListener(null);
        view2131296340 = null;
    }
}
