package com.ralnefen.ucccycling.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Base for the app's fragments. mActivity is set in onAttach, so subclasses can use it from
 * onCreate on.
 */
public class BaseFragment extends Fragment {

    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    public void start(Class<? extends Activity> activity) {
        startActivity(new Intent(mActivity, activity));
    }
}
