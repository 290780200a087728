/*
 * Loads the cup screen's grouped list from three chained cloud functions and computes the current
 * month's mileage against a stored target. getData fetches medals and builds the medal groups,
 * then hands the same list to getFragments, which inserts the fragment group and starts
 * getUserTreasures, which appends the reward group. Each step runs in a background callback and
 * passes the shared list on, and failures at any step go to the listener's getDataFaild.
 * getMonthMileage runs on its own, querying ride records and writing the total into the given text
 * view.
 */
package com.ralnefen.ucccycling.user.model;

import android.content.Context;

import com.avos.avoscloud.AVCloud;
import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.AVUtils;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.FunctionCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.reflect.TypeToken;
import com.ralnefen.ucccycling.user.bean.CupLevleOne;
import com.ralnefen.ucccycling.user.bean.CupLevleTwo;
import com.ralnefen.ucccycling.user.contract.CupContract;
import com.ralnefen.ucccycling.utils.JsonUtil;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.ralnefen.ucccycling.utils.SPUtil;
import com.ralnefen.ucccycling.utils.TimeUtil;
import com.ralnefen.ucccycling.utils.ToastUtil;
import com.ralnefen.ucccycling.view.FontAwesomeTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CupModel implements CupContract.Model {
    public CupContract.OnHttpListener listener;
    /**
     * Used to read the stored mileage target and to show toasts.
     */
    public Context context;

    public CupModel(Context context, CupContract.OnHttpListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void getMonthMileage(final FontAwesomeTextView fa_month_target) {
        // Both month bounds are built by appending a midnight time to the TimeUtil date strings,
        // so those strings must match yyyy-MM-dd or parse throws and the method ends without
        // touching the view.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date firsttime = sdf.parse(TimeUtil.getFirstMonthDay() + " 00:00:00");
            // One day is 24*60*60*1000 = 86,400,000 ms, added to the last day's midnight.
            Date lasttime = new Date(sdf.parse(TimeUtil.getLastMonthDay() + " 00:00:00").getTime() + 24 * 60 * 60 * 1000L);
            AVQuery<AVObject> query5 = new AVQuery<>("MTTRecord");
            // Counts records from midnight of getFirstMonthDay() up to, but not including,
            // midnight after getLastMonthDay(), so the month's last day counts too.
            query5.whereGreaterThanOrEqualTo("createdAt", firsttime);
            AVQuery<AVObject> query6 = new AVQuery<>("MTTRecord");
            query6.whereLessThan("createdAt", lasttime);
            // The two createdAt conditions sit in separate queries joined with AVQuery.and; the
            // user filter and key selection are then applied to the combined query.
            AVQuery<AVObject> query7 = AVQuery.and(Arrays.asList(query5, query6));
            query7.whereEqualTo("userId", AVUser.getCurrentUser().getObjectId());
            // Only mileage is fetched because it is the only field the callback reads.
            query7.selectKeys(Arrays.asList("mileage"));
            query7.findInBackground(new FindCallback<AVObject>() {
                @Override
                public void done(List<AVObject> list, AVException e) {
                    if (e == null) {
                        // Each record's mileage is read as a double and narrowed to float before
                        // adding; with no records the total stays 0.
                        float sumMileage = 0;
                        for (AVObject obj : list) {
                            sumMileage += (float) obj.getDouble("mileage");
                        }
                        sumMileage = MathUtil.setScale(sumMileage, 2);
                        int flag_mileage = SPUtil.getIntValue(context, "user_flag_mileage", 0);
                        // The text is total/target, e.g. records of 10 and 5.5 show 15.5/0 when no
                        // user_flag_mileage target has been stored.
                        fa_month_target.setText(sumMileage + "/" + flag_mileage);
                    } else {
                        ToastUtil.showToast(context, "获取目标里程失败：" + e.getMessage());
                    }
                }
            });
        } catch (ParseException e) {
            // A parse failure is only logged: no query runs and neither the view nor a toast is
            // updated.
            e.printStackTrace();
        }
    }

    @Override
    public void getData() {
        HashMap<String, String> params = new HashMap<>();
        // AVUser.getCurrentUser() must be non-null here and in every request of this class, or
        // getObjectId throws before the call is made.
        params.put("userId", AVUser.getCurrentUser().getObjectId());
        AVCloud.callFunctionInBackground("getMedal", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, AVException e) {
                if (e == null) {
                    try {
                        // The result is serialized back to JSON text so its medal and unHaveMedal
                        // arrays can be read as strings and parsed into CupLevleTwo lists.
                        String json = AVUtils.toJSON(object);
                        JSONObject obj = new JSONObject(json);

                        ArrayList<MultiItemEntity> dataTest = new ArrayList<>();
                        ArrayList<CupLevleTwo> temp = new ArrayList<>();
                        ArrayList<CupLevleTwo> timelimit = new ArrayList<>();
                        ArrayList<CupLevleTwo> haveTemp = new ArrayList<>();

                        // flag1 counts owned medals before merging and flag2 owned plus unowned,
                        // e.g. 3 owned and 2 unowned give the header "3/5"; with neither array
                        // present it reads "0/0".
                        int flag1 = 0;
                        int flag2;
                        // Each array is read only when its name appears in the serialized text,
                        // otherwise that part is skipped.
                        if (json.contains("medal")) {
                            String medal = obj.getString("medal");
                            List<CupLevleTwo> haveMedal = JsonUtil.parseJsonToList(medal, new TypeToken<List<CupLevleTwo>>() {}.getType());
                            temp.addAll(haveMedal);
                            flag1 = temp.size();
                        }
                        if (json.contains("unHaveMedal")) {
                            String unMedal = obj.getString("unHaveMedal");
                            List<CupLevleTwo> unHaveMedal = JsonUtil.parseJsonToList(unMedal, new TypeToken<List<CupLevleTwo>>() {}.getType());
                            temp.addAll(unHaveMedal);
                        }
                        flag2 = temp.size();

                        CupLevleOne year = new CupLevleOne("终身成就", flag1+"/"+flag2);
                        // Owned entries come first in temp, so when a name appears both owned and
                        // unowned the owned copy is the entry kept, and the unowned one raises its
                        // count.
                        for (int i = 0; i < temp.size(); i++) {
                            CupLevleTwo two = temp.get(i);
                            // type 0 marks a medal sub-item; fragments use 1 and rewards 2.
                            two.type = 0;
                            if (!two.isTimeLimit) {
                                // medals with the same name are merged into one entry with a count
                                boolean flag = false;
                                // For example, non-time-limited entries A, A, C yield A with count
                                // 2 and C with count 1.
                                for (int j = 0; j < haveTemp.size(); j++) {
                                    if (two.name.equals(haveTemp.get(j).name)) {
                                        haveTemp.get(j).count++;
                                        flag = true;
                                    }
                                }
                                if (!flag) {
                                    two.count = 1;
                                    haveTemp.add(two);
                                }
                            } else {
                                // Time-limited medals are never merged and keep the count they
                                // were parsed with.
                                timelimit.add(two);
                            }
                        }

                        for (CupLevleTwo two : haveTemp) {
                            year.addSubItem(two);
                        }
                        dataTest.add(year);
                        // The time-limited group is built only when non-empty and is inserted at
                        // index 0, so it heads the list ahead of the lifetime group.
                        if (timelimit.size() > 0) {
                            CupLevleOne one = new CupLevleOne("限时成就", String.valueOf(timelimit.size()));
                            for (int i = 0; i < timelimit.size(); i++) {
                                CupLevleTwo two = timelimit.get(i);
                                two.type = 0;
                                one.addSubItem(two);
                            }
                            dataTest.add(0, one);
                        }

                        // The list is not delivered yet; getFragments adds its group and reports
                        // success.
                        getFragments(dataTest);
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        // A JSON failure reports through getDataFaild and the fragment and reward
                        // requests never run.
                        listener.getDataFaild(e1.getMessage());
                    }
                } else {
                    listener.getDataFaild(e.getMessage());
                }
            }
        });
    }

    public void getFragments(final ArrayList<MultiItemEntity> dataTest){
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AVUser.getCurrentUser().getObjectId());
        AVCloud.callFunctionInBackground("getFragment", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, AVException e) {
                if (e == null) {
                    String json=AVUtils.toJSON(object);
                    ArrayList<CupLevleTwo> temp = (ArrayList) JsonUtil.parseJsonToList(json, new TypeToken<List<CupLevleTwo>>() {}.getType());
                    // The header count is the number of fragment entries, unmerged.
                    CupLevleOne one = new CupLevleOne("成就碎片", String.valueOf(temp.size()));
                    for (int i = 0; i < temp.size(); i++) {
                        CupLevleTwo two = temp.get(i);
                        two.type = 1;
                        one.addSubItem(two);
                    }
                    // Index 1 places fragments right after the first group: the list becomes
                    // [lifetime, fragments] without time-limited medals and [time-limited,
                    // fragments, lifetime] with them.
                    dataTest.add(1, one);

                    // getUserTreasures only starts a background call, so getDataSuccess fires here
                    // with the list as it stands and fires again from the reward callback once
                    // that group is appended to the same list.
                    getUserTreasures(dataTest);
                    listener.getDataSuccess(dataTest);
                } else {
                    listener.getDataFaild(e.getMessage());
                }
            }
        });
    }

    public void getUserTreasures(final ArrayList<MultiItemEntity> dataTest) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", AVUser.getCurrentUser().getObjectId());
        AVCloud.callFunctionInBackground("getUserTreasure", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, AVException e) {
                if (e == null) {
                    String json=AVUtils.toJSON(object);
                    ArrayList<CupLevleTwo> temp = (ArrayList) JsonUtil.parseJsonToList(json, new TypeToken<List<CupLevleTwo>>() {}.getType());
                    CupLevleOne one = new CupLevleOne("我的实物奖励", String.valueOf(temp.size()));
                    for (int i = 0; i < temp.size(); i++) {
                        CupLevleTwo two = temp.get(i);
                        // Rewards get type 2 and a fixed count of 1, so identical rewards stay
                        // separate entries instead of being merged like medals.
                        two.type = 2;
                        two.count = 1;
                        one.addSubItem(two);
                    }
                    // Appended at the end, after every other group.
                    dataTest.add(one);

                    listener.getDataSuccess(dataTest);
                } else {
                    // On this failure the listener has already received getDataSuccess for the
                    // list without rewards and now also gets getDataFaild.
                    listener.getDataFaild(e.getMessage());
                }
            }
        });
    }
}
