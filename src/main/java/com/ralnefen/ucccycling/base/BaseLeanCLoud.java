/*
 * Runs maintenance jobs against the LeanCloud backend. paihangbangreset fetches leaderboard rows
 * and hands each one to paihangbangresetgetrecords, which loads that user's ride records,
 * recomputes the total, month and week mileage, and saves the row, or deletes it when the user has
 * no records. All queries are asynchronous, so results arrive in callbacks and the per-user jobs
 * run with no ordering between them. pullxmlbicycle separately parses a bundled XML asset and
 * batch-saves the bikes of one brand.
 */
package com.ralnefen.ucccycling.base;

import android.content.Context;
import android.util.Xml;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.FindCallback;
import com.avos.avoscloud.SaveCallback;
import com.ralnefen.ucccycling.utils.MathUtil;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class BaseLeanCLoud {
    //重置排行榜里程
     public  static void paihangbangreset() {
         final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         try {
             // These three lines parse equal, later and earlier timestamps and log zero, a
             // positive value and a negative value, which is the sign convention the cut-off
             // checks below rely on.
             Logger.d("测试"+simpleDateFormat.parse("2018-03-01 00:00:00").compareTo(simpleDateFormat.parse("2018-03-01 00:00:00")));
             Logger.d("测试"+simpleDateFormat.parse("2018-03-01 00:00:01").compareTo(simpleDateFormat.parse("2018-03-01 00:00:00")));
             Logger.d("测试"+simpleDateFormat.parse("2018-03-01 00:00:01").compareTo(simpleDateFormat.parse("2018-03-01 00:00:02")));
         } catch (ParseException e) {
             e.printStackTrace();
         }


         AVQuery<AVObject> user=new AVQuery<>("MTTMileageList");
         // At most 1000 leaderboard rows are fetched; any rows beyond that are left untouched by
         // this pass.
         user.limit(1000);
         user.findInBackground(new FindCallback<AVObject>() {
             @Override
             public void done(List<AVObject> list, AVException e) {
                 // On failure the error is logged and no user row is processed.
                 if (e != null) {
                     Logger.d("失败：" + e.getMessage());
                     return;
                 }
                 // Each row starts its own query and the loop does not wait, so up to 1000 record
                 // queries may be in flight at once.
                 for(int i=0;i<list.size();i++){
                     paihangbangresetgetrecords(list.get(i));
                 }
             }
         });
     }

    public static void paihangbangresetgetrecords(final AVObject user) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        AVQuery<AVObject> query=new AVQuery<>("MTTRecord");
        query.limit(1000);
        query.whereEqualTo("userId",user.getString("userId"));
        // Only mileage and endDate are fetched, which are the two fields the sums need.
        query.selectKeys(Arrays.asList("mileage","endDate"));
        query.findInBackground(new FindCallback<AVObject>() {
            @Override
            public void done(List<AVObject> list, AVException e) {
                if (e != null) {
                    Logger.d("失败：" + user.getObjectId() + " " + e.getMessage());
                    return;
                }
                // A user with no ride records has the leaderboard row deleted rather than zeroed.
                if(list.isEmpty()){
                    user.deleteInBackground();
                }else {
                    float totalMileage = 0;
                    float monthMileage = 0;
                    float weekMileage = 0;
                    for (int i = 0; i < list.size(); i++) {
                        String endDate = list.get(i).getString("endDate");
                        // The total is added before the try, so a record whose endDate fails to
                        // parse still counts toward the total but not toward the month or week
                        // sums.
                        totalMileage = (float) (totalMileage + list.get(i).getDouble("mileage"));
                        try {
                            // The pattern is yyyy-MM-dd, so any time part after the day is
                            // ignored. A record on or after a cut-off day adds to that sum, and
                            // the week cut-off is the earlier of the two. For example, a 12.5 ride
                            // after both cut-offs adds 12.5 to all three sums, while one between
                            // them adds only to total and week.
                            if (simpleDateFormat.parse(endDate).compareTo(
                                    simpleDateFormat.parse("2018-03-01")) >= 0) {
                                monthMileage = (float) (monthMileage + list.get(i).getDouble("mileage"));
                            }
                            if (simpleDateFormat.parse(endDate).compareTo(
                                    simpleDateFormat.parse("2018-02-26")) >= 0) {
                                weekMileage = (float) (weekMileage + list.get(i).getDouble("mileage"));
                            }
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                    }
                    user.put("totalMileage", MathUtil.setScale(totalMileage, 2));
                    user.put("monthMileage", MathUtil.setScale(monthMileage, 2));
                    user.put("weekMileage", MathUtil.setScale(weekMileage, 2));
                    // These are the same cut-off strings used in the sums above, so the row
                    // records which periods its figures cover.
                    user.put("month", "2018-03-01");
                    user.put("week", "2018-02-26");
                    // The save result is only logged; a failure is not retried.
                    user.saveInBackground(new SaveCallback() {
                        @Override
                        public void done(AVException e) {
                            if (e != null) {
                                Logger.d("失败：" + user.getObjectId());
                            } else {
                                Logger.d("成功：" + user.getObjectId());
                            }
                        }
                    });
                }
            }
        });
    }

    /*pull解析添加数据到avos*/
     public  static void pullxmlbicycle(Context context) {
         InputStream in = null;
         try {
             XmlPullParser parser= Xml.newPullParser();
             in = context.getAssets().open("bicycledata.xml");
             // The asset is read as UTF-8. Right after setInput the parser reports START_DOCUMENT,
             // so bicycles is created before any bike can be added.
             parser.setInput(in,"utf-8");
             List<AVObject> bicycles=null;
             int eventType=parser.getEventType();
             AVObject bicycle=null;
             while(eventType!=XmlPullParser.END_DOCUMENT){
                 String name=parser.getName();//获取解析器当前指向的元素的名称
                 switch(eventType){
                     case XmlPullParser.START_DOCUMENT:
                         bicycles=new ArrayList<AVObject>();
                         break;
                     case XmlPullParser.START_TAG:
                         //判断当前的元素的名字是否为brand
                         if("brand".equals(name)){
                             String val = parser.getAttributeValue(null, "name");
                             // Only the cannondale brand sets bicycle; under any other brand it
                             // stays null, so their bike tags are skipped. The brand object itself
                             // is never added to the list.
                             if(val.equals("cannondale")){
                                 //创建一个AVObject对象
                                 bicycle=new AVObject("Bicycle");
                                 bicycle.put("brand", "cannondale");
                             }
                         }
                         // A non-null bicycle acts as an "inside the chosen brand" flag. Each bike
                         // replaces it with a new, still non-null object, so later bikes in the
                         // same brand also match. For example, a cannondale brand with two bike
                         // tags yields two objects.
                         if(bicycle!=null && "bike".equals(name)){
                             bicycle=new AVObject("Bicycle");
                             bicycle.put("brand", "cannondale");
                             bicycle.put("name", parser.getAttributeValue(null,"name"));
                             bicycle.put("type", parser.getAttributeValue(null,"type"));
                             // The XML tyre attribute is stored under the wheel key.
                             bicycle.put("wheel", parser.getAttributeValue(null,"tyre"));
                             bicycles.add(bicycle);//添加到bicycles里
                         }
                         break;
                     case XmlPullParser.END_TAG:
                         // Closing the brand clears the flag, so bikes under the brands that
                         // follow are ignored.
                         if("brand".equals(name)){
                             bicycle=null; 
                         }
                         break;
                     default:
                         break;
                 }
                 eventType=parser.next();//让解析器指向下一个元素
             }
             // All collected bikes are sent in one batch after parsing ends.
             AVObject.saveAllInBackground(bicycles, new SaveCallback() {
                 @Override
                 public void done(AVException e) {
                     if (e == null) {
                         Logger.d("批量成功");
                     } else {
                         Logger.d("批量失败:" + e.getMessage());
                     }
                 }
             });
         } catch (Exception e) {
             // Any parse or read error jumps here before the batch save, so nothing from a partly
             // read file is saved.
             e.printStackTrace();
         } finally {
             // The stream is closed whether parsing succeeded or not; it stays null if opening the
             // asset failed.
             if (in != null) {
                 try {
                     in.close();
                 } catch (IOException e) {
                     e.printStackTrace();
                 }
             }
         }
     }
}
