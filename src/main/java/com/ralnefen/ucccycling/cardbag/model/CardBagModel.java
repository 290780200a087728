/*
 * Loads the current user's warranty cards and the first activity row from the cloud backend. Each
 * load is an asynchronous AVQuery whose callback parses rows with Gson or org.json and passes the
 * result to the View. Failures are reported by toast through the shared context, and the View is
 * called only on success.
 */
package com.ralnefen.ucccycling.cardbag.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.google.gson.Gson;
import com.ralnefen.ucccycling.cardbag.bean.frame_number;
import com.ralnefen.ucccycling.cardbag.bean.warranty_card;
import com.ralnefen.ucccycling.cardbag.contract.CardBagContract;
import com.ralnefen.ucccycling.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CardBagModel implements CardBagContract.Model {
    public Context mContext;
    public CardBagContract.View view;

    public CardBagModel(Context context, CardBagContract.View view) {
        mContext = context;
        this.view = view;
    }

    @Override
    public void getCarBag() {
        // Cards are matched by a pointer to the signed-in user, and include() makes frame_number
        // arrive as a full object so it can be parsed below; at most 1000 rows are fetched.
        AVQuery<AVObject> query = new AVQuery<>("warranty_card");
        query.whereEqualTo("user_id",AVUser.getCurrentUser());
        query.include("frame_number");
        query.limit(1000);
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if(e == null){
                    ArrayList<warranty_card> cardList = new ArrayList<>();
                    for(AVObject object : list){
                        JSONObject object1 = object.toJSONObject();
                        try {
                            // A row whose frame_number cannot be read as an object throws
                            // JSONException and is skipped, so the list may be shorter than the
                            // query result.
                            JSONObject object2 = object1.getJSONObject("frame_number");
                            warranty_card card = new Gson().fromJson(object1.toString(),warranty_card.class);
                            // The nested object is parsed on its own and assigned, replacing
                            // whatever Gson set for that field from the outer JSON.
                            card.frame_number = new Gson().fromJson(object2.toString(),frame_number.class);
                            cardList.add(card);
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                    }
                    // A blank card with type 1 is always appended last, so three fetched cards
                    // give a list of four.
                    warranty_card card = new warranty_card();
                    card.type = 1;
                    cardList.add(card);
                    view.getCarBagSuccess(cardList);
                }else{
                    ToastUtil.showToast(mContext,"获取卡包数据失败："+e.getMessage());
                }
            }
        });
    }

    @Override
    public void getActive() {
        AVQuery<AVObject> query = new AVQuery<>("active");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if(e != null){
                    ToastUtil.showToast(mContext,"获取活动失败："+e.getMessage());
                }else if(!list.isEmpty()){
                    try {
                        // Only the first active row is used; isOpen is read as an int and text as
                        // a string.
                        JSONObject object = list.get(0).toJSONObject();
                        view.getActiveSuccess(object.getInt("isOpen"),object.getString("text"));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        ToastUtil.showToast(mContext,"JSON解析失败："+e1.getMessage());
                    }
                }else{
                    // no error object here, the list is just empty
                    ToastUtil.showToast(mContext,"获取活动失败");
                }
            }
        });
    }
}
