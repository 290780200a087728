/*
 * Wraps two cloud functions for the fragment screen: one lists the current user's fragments and
 * the other combines a chosen set. Each call runs in the background, parses the JSON form of the
 * result with JsonUtil, and reports to the listener's matching success or failure method.
 */
package com.ralnefen.ucccycling.user.model;

import android.content.Context;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.AVUtils;
import com.avos.avoscloud.FunctionCallback;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.user.bean.ComposeResult;
import com.ralnefen.ucccycling.user.bean.CupLevleTwo;
import com.ralnefen.ucccycling.user.contract.SynthesisContract;
import com.ralnefen.ucccycling.utils.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SynthesisModel implements SynthesisContract.Model {
    public SynthesisContract.OnHttpListener listener;
    private Context context;

    public SynthesisModel(Context context, SynthesisContract.OnHttpListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getFragments() {
        HashMap<String, String> params = new HashMap<>();
        // getCurrentUser() must return a logged-in user or getObjectId throws before any request
        // is sent.
        params.put("userId", AVUser.getCurrentUser().getObjectId());
        AVCloud.callFunctionInBackground("getFragment", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, AVException e) {
                if (e == null) {
                    String json=AVUtils.toJSON(object);
                    // The parsed CupLevleTwo list goes to the listener as is, without the
                    // grouping, merging or type tags CupModel applies.
                    ArrayList<CupLevleTwo> lsit = (ArrayList) JsonUtil.parseJsonToList(json, new TypeToken<List<CupLevleTwo>>() {}.getType());
                    listener.getFragmentSuccess(lsit);
                } else {
                    listener.getFragmentFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void composeFragments(String fragments) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AVUser.getCurrentUser().getObjectId());
        // fragments arrives already as one string and is sent unchanged next to the user id.
        params.put("fragments", fragments);
        AVCloud.callFunctionInBackground("composeFragment", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, AVException e) {
                if (e == null) {
                    String json = AVUtils.toJSON(object);
                    // The reply's JSON text is parsed into a ComposeResult, which the listener
                    // receives directly.
                    ComposeResult result = JsonUtil.parseJsonToBean(json, ComposeResult.class);
                    listener.composeFragmentsSuccess(result);
                } else {
                    // The failure text tells the user to resubmit the combination later, followed
                    // by the error message.
                    listener.composeFragmentsFaild("发生错误，可稍后重新提交合成："+e.getMessage());
                }
            }
        });
    }
}
