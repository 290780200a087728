/*
 * Reads the Member rows whose dealer is the current user, which DealerModel.joinShop creates when
 * someone joins a store. getMembers returns one page of them as ClienteleUser beans. getTotalCount
 * counts all of them, and getMonthCount counts those whose date shares the first seven characters
 * of the current date string. Each call answers through its own success or failure method on the
 * listener.
 */
package com.ralnefen.ucccycling.shop.model;

import android.content.Context;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.CountCallback;
import com.avos.avoscloud.FindCallback;
import com.ralnefen.ucccycling.shop.bean.ClienteleUser;
import com.ralnefen.ucccycling.shop.contract.ClienteleContract;
import com.ralnefen.ucccycling.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ClienteleModel implements ClienteleContract.Model {

    private Context context;
    public ClienteleContract.OnHttpStateListener listener;

    public ClienteleModel(Context context, ClienteleContract.OnHttpStateListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getMembers(int page) {
        AVQuery<AVObject> query = new AVQuery<>("Member");
        query.whereEqualTo("dealer", AVUser.getCurrentUser());
        // Twenty rows per one-based page, newest first: page 2 skips 20 and returns rows 21 to 40.
        query.limit(20);
        query.skip((page - 1) * 20);
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e == null) {
                    ArrayList<ClienteleUser> users = new ArrayList<>();

                    for (AVObject avObject : list) {
                        ClienteleUser user = new ClienteleUser();
                        // Every user built from a server row gets tag 0.
                        user.tag = 0;
                        user.nickname = avObject.getString("nickname");
                        user.icon = avObject.getString("icon");
                        user.location = avObject.getString("location");
                        user.type = avObject.getString("type");
                        user.model = avObject.getString("model");
                        users.add(user);
                    }
                    listener.getMembersSuccess(users);
                } else {
                    listener.getMembersFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getTotalCount() {
        AVQuery<AVObject> query = new AVQuery<>("Member");
        query.whereEqualTo("dealer", AVUser.getCurrentUser());
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e == null) {
                    listener.getTotalCountSuccess(count);
                } else {
                    listener.getTotalCountFaild(e.getMessage());
                }
            }
        });
    }

    @Override
    public void getMonthCount() {
        AVQuery<AVObject> query = new AVQuery<>("Member");
        // joinShop stores date as the first ten characters of TimeUtil.getDate(), so a prefix
        // match on the first seven characters of the current value counts the rows that share that
        // shorter prefix.
        query.whereStartsWith("date", TimeUtil.getDate().substring(0, 7));
        query.whereEqualTo("dealer", AVUser.getCurrentUser());
        query.countInBackground(new CountCallback() {
            @Override
            public void done(int count, AVException e) {
                if (e == null) {
                    listener.getMonthCountSuccess(count);
                } else {
                    listener.getMonthCountFaild(e.getMessage());
                }
            }
        });
    }
}
