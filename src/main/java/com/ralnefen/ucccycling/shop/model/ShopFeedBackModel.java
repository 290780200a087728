/*
 * Reads and writes the signed-in user's feedback records in the "Feedback" class through the AVOS
 * cloud SDK and reports results to the contract's listener. getUserShopFeedBack queries the user's
 * records and maps each one into a ShopFeedBack bean; conFirm builds one new record from form
 * values and saves it. Both methods do nothing when no user is logged in. Both run in the
 * background, so results reach the caller only through the listener callbacks.
 */
package com.ralnefen.ucccycling.shop.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.shop.bean.ShopFeedBack;
import com.ralnefen.ucccycling.shop.contract.ShopFeedBackContract;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ShopFeedBackModel implements ShopFeedBackContract.Model {

    private Context context;
    /**
     * Receives every result this model produces; callers learn of query or save outcomes only
     * through it.
     */
    public ShopFeedBackContract.OnHttpStateListnenr listnenr;

    public ShopFeedBackModel(Context context, ShopFeedBackContract.OnHttpStateListnenr listnenr){
        this.context = context;
        this.listnenr = listnenr;
    }

    @Override
    public void getUserShopFeedBack() {
        // Records are matched by the user pointer, so only records saved with put("user",
        // currentUser) are found, which is what conFirm writes.
        AVUser currentUser = AVUser.getCurrentUser();
        if (currentUser != null) {
            AVQuery<AVObject> query = new AVQuery<>("Feedback");
            query.whereEqualTo("user", currentUser);
            // Returns at most 10 records per call, the most recently updated first.
            query.limit(10);
            query.orderByDescending("updatedAt");
            query.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    // The listener is called only for a successful, non-empty result. An error or
                    // zero matches ends the callback with no call, so the view keeps whatever it
                    // already showed.
                    if (e == null && list.size() != 0) {
                        ArrayList<ShopFeedBack> shopFeedBacks = new ArrayList<>();
                        // Each record becomes one bean, and the list sent to the listener keeps
                        // the query's newest-first order.
                        for (AVObject avObject: list) {
                            ShopFeedBack shopFeedBack = new ShopFeedBack();
                            shopFeedBack.reason = avObject.getString("reason");
                            shopFeedBack.sort = avObject.getString("sort");
                            shopFeedBack.model = avObject.getString("model");
                            shopFeedBack.part = avObject.getString("part");
                            shopFeedBack.frame = avObject.getString("frame");
                            shopFeedBack.problem = avObject.getString("problem");
                            shopFeedBack.shopopinionstr = avObject.getString("shopopinionstr");
                            shopFeedBack.useradvicestr = avObject.getString("useradvicestr");
                            shopFeedBack.submitTime = avObject.getString("submitTime");
                            shopFeedBack.response = avObject.getString("response");
                            shopFeedBack.responseTime = avObject.getString("responseTime");
                            // Photos are stored as a JSON array, which is turned back into text
                            // and parsed by Gson into a list of strings. When the key is absent,
                            // avFileUrls is left untouched.
                            JSONArray jsonArray = avObject.getJSONArray("photos");
                            if (jsonArray != null) {
                                shopFeedBack.avFileUrls = (ArrayList<String>) JsonUtil.parseJsonToList(jsonArray.toString(), new TypeToken<List<String>>(){}.getType());
                            }
                            shopFeedBacks.add(shopFeedBack);
                        }
                        listnenr.getUserShopFeedBackSuccess(shopFeedBacks);
                    }
                }
            });
        }
    }

    @Override
    public void conFirm(boolean reason, String sortStatus, String model, String part, String frame, String problem, String response, String useradvicestr, ArrayList<String> photos) {
        AVUser currentUser = AVUser.getCurrentUser();

        if (currentUser != null) {
            AVObject avObject = new AVObject("Feedback");
            avObject.put("user", currentUser);
            // The boolean is stored as one of two fixed text labels, the first for true and the
            // second for false; getUserShopFeedBack reads that label back as the reason string.
            avObject.put("reason", reason ?"车辆问题" : "其他问题");
            avObject.put("sort", sortStatus);
            avObject.put("model", model);
            avObject.put("part", part);
            avObject.put("frame", frame);
            avObject.put("problem", problem);
            // The argument named response is written under the shopopinionstr key. The response
            // and responseTime keys that getUserShopFeedBack reads back are not set by this
            // method.
            avObject.put("shopopinionstr", response);
            avObject.put("useradvicestr", useradvicestr);
            // Only the first ten characters of TimeUtil.getDate() are kept; substring throws if
            // that string is shorter than ten characters.
            avObject.put("submitTime", TimeUtil.getDate().substring(0,10));
            avObject.put("photos", photos);

            // Success and failure each produce exactly one listener call; on failure the exception
            // message is passed on for display.
            avObject.saveInBackground(new SaveCallback() {
                @Override
                public void done(AVException e) {
                    if (e == null) {
                        listnenr.submitFeedbackSuccess();
                    } else {
                        listnenr.submitFeedbackFail(e.getMessage());
                    }

                }
            });
        }
    }
}
