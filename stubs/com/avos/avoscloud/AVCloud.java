// Stand-in replacement of the LeanCloud SDK: works in-process on this machine.
// The app's cloud functions, done here over the same tables. Besides the app's own tables they use:
//   Medal {name, icon, description, startTime, endTime, isTimeLimit}: the medals there are;
//   MTTMedal {userId, version, medalId}: a medal a user holds;
//   Treasure {name, icon, province, location: AVGeoPoint, medalId (when it gives a medal)};
//   Fragment {userId, treasureId, level}: a piece of a treasure a user found;
//   UserTreasure {userId, treasureId, status "未领取" | "已领取"}: a real prize a user won.
package com.avos.avoscloud;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class AVCloud {
    private static final int RANKING_PAGE = 20;
    private static final Random RANDOM = new Random();

    /**
     * Unlike the LeanCloud SDK, which sends the call to the server away from the calling thread,
     * the function runs here at once on the caller's thread while holding the Store class lock;
     * only the callback is passed to Store.post.
     */
    @SuppressWarnings("unchecked")
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, final FunctionCallback<T> callback) {
        Object result = null;
        AVException error = null;
        try {
            synchronized (Store.class) {
                result = call(name, params);
            }
        } catch (AVException e) {
            error = e;
        } catch (RuntimeException e) {
            error = new AVException(141, name + " failed: " + e);
        }
        final T r = (T) result;
        final AVException e = error;
        Store.post(() -> callback.done(r, e));
    }

    private static Object call(String name, Map<String, ?> params) throws AVException {
        String userId = text(params, "userId");
        switch (name) {
            case "getSummarize":
                return summarize(userId);
            case "getMileageList":
                return mileageList(userId, (int) number(params, "type"), (int) number(params, "skip"));
            case "orderCount":
                return orderCount(userId);
            case "getMedal":
                return medals(userId);
            case "getFragment":
                return fragments(userId);
            case "getUserTreasure":
                return userTreasures(userId);
            case "composeFragment":
                return compose(userId, text(params, "fragments"));
            case "setUserTreasure":
                AVObject prize = row("UserTreasure", text(params, "treasureId"));
                prize.put("status", text(params, "status"));
                prize.save();
                return null;
            case "createFragment":
                return createFragment(userId, row("Treasure", text(params, "treasureId")), params.get("level"));
            case "createFragmentRadom":
                return createRandomFragment(userId, text(params, "province"), number(params, "change"));
            case "getMapTreasure":
                return mapTreasures(new AVGeoPoint(number(params, "latitude"), number(params, "longitude")),
                        text(params, "province"));
            default:
                // An unknown function name also gives error 141 here rather than a server
                // response.
                throw new AVException(141, "No cloud function " + name);
        }
    }

    private static String text(Map<String, ?> params, String key) {
        Object value = params.get(key);
        return value == null ? null : String.valueOf(value);
    }

    private static double number(Map<String, ?> params, String key) {
        Object value = params.get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(String.valueOf(value));
    }

    private static List<AVObject> all(String className, String key, Object value) {
        return new AVQuery<>(className).whereEqualTo(key, value).orderByAscending("createdAt")
                .limit(Integer.MAX_VALUE).find();
    }

    private static AVObject row(String className, String objectId) throws AVException {
        List<AVObject> rows = all(className, "objectId", objectId);
        if (rows.isEmpty()) {
            throw new AVException(AVException.OBJECT_NOT_FOUND, "Object not found: " + className + " " + objectId);
        }
        return rows.get(0);
    }

    /** The user's rides in all: km, hours, and km/h over the moving time. */
    private static Map<String, Object> summarize(String userId) {
        double mileage = 0;
        double seconds = 0;
        for (AVObject record : all("MTTRecord", "userId", userId)) {
            mileage += record.getDouble("mileage");
            seconds += record.getDouble("duration");
        }
        Map<String, Object> result = new HashMap<>();
        result.put("sumMileage", mileage);
        result.put("sumDuration", seconds / 3600);
        result.put("avgPace", seconds > 0 ? mileage / (seconds / 3600) : 0);
        return result;
    }

    /** Users ranked by the km of their rides ending in the period: 0 all time, 1 this month, 2 this week. */
    private static Map<String, Object> mileageList(String userId, int type, int skip) {
        Calendar start = Calendar.getInstance();
        if (type == 1) {
            start.set(Calendar.DAY_OF_MONTH, 1);
        } else if (type == 2) {
            start.add(Calendar.DAY_OF_MONTH, -((start.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        }
        String since = type == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(start.getTime());
        Map<String, Double> totals = new HashMap<>();
        for (AVObject record : new AVQuery<>("MTTRecord").limit(Integer.MAX_VALUE).find()) {
            String endDate = record.getString("endDate");
            if (endDate != null && endDate.compareTo(since) >= 0) {
                totals.merge(record.getString("userId"), record.getDouble("mileage"), Double::sum);
            }
        }
        List<Map.Entry<String, Double>> ranked = new ArrayList<>(totals.entrySet());
        ranked.sort((a, b) -> Double.compare(b.getValue(), a.getValue()));
        List<Map<String, Object>> rankUsers = new ArrayList<>();
        for (int i = Math.max(skip, 0); i < ranked.size() && rankUsers.size() < RANKING_PAGE; i++) {
            AVObject user = Store.row("_User", ranked.get(i).getKey());
            AVFile icon = user == null ? null : user.getAVFile("usericon");
            Map<String, Object> entry = new HashMap<>();
            entry.put("userId", ranked.get(i).getKey());
            entry.put("nickname", user == null ? null : user.getString("nickname"));
            entry.put("icon", icon == null ? null : icon.getUrl());
            entry.put("location", user == null ? null : user.getString("location"));
            entry.put("mileage", ranked.get(i).getValue());
            entry.put("rank", i + 1);
            entry.put("type", type);
            rankUsers.add(entry);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("mileage", totals.getOrDefault(userId, 0.0));
        result.put("rankUsers", rankUsers);
        return result;
    }

    /** The dealer's sales and orders made this month: money and pieces. */
    private static Map<String, Object> orderCount(String dealerId) {
        AVObject dealer = AVObject.createWithoutData("shop_CUser", dealerId);
        Calendar month = Calendar.getInstance();
        month.set(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1, 0, 0, 0);
        month.set(Calendar.MILLISECOND, 0);
        double sellMoney = 0;
        int sellCount = 0;
        for (AVObject sale : all("shop_DealerSell", "shop_CUser", dealer)) {
            if (sale.getCreatedAt().getTime() >= month.getTimeInMillis()) {
                sellMoney += sale.getDouble("money");
                sellCount += sale.getInt("count");
            }
        }
        double orderMoney = 0;
        int orderCount = 0;
        for (AVObject order : all("shop_OrderProduct", "shop_Cuser", dealer)) {
            if (order.getCreatedAt().getTime() >= month.getTimeInMillis()) {
                orderMoney += order.getDouble("money");
                for (AVObject item : all("shop_OrderProductItems", "shop_OrderProduct", order)) {
                    orderCount += item.getInt("count");
                }
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("sell", total(sellMoney, sellCount));
        result.put("order", total(orderMoney, orderCount));
        return result;
    }

    private static Map<String, Object> total(double money, int count) {
        Map<String, Object> total = new HashMap<>();
        total.put("money", money);
        total.put("count", count);
        return total;
    }

    private static Map<String, Object> medal(AVObject medal) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("objectId", medal.objectId);
        entry.put("id", medal.objectId);
        for (String key : Arrays.asList("name", "icon", "description", "startTime", "endTime")) {
            entry.put(key, medal.getString(key));
        }
        entry.put("isTimeLimit", medal.getBoolean("isTimeLimit"));
        return entry;
    }

    /** {medal: the medals the user holds (once for each time), unHaveMedal: the others}. */
    private static Map<String, Object> medals(String userId) {
        List<Map<String, Object>> have = new ArrayList<>();
        Set<String> held = new HashSet<>();
        for (AVObject owned : all("MTTMedal", "userId", userId)) {
            AVObject medal = Store.row("Medal", owned.getString("medalId"));
            if (medal != null) {
                have.add(medal(medal));
                held.add(medal.objectId);
            }
        }
        List<Map<String, Object>> unHave = new ArrayList<>();
        for (AVObject medal : new AVQuery<>("Medal").limit(Integer.MAX_VALUE).find()) {
            if (!held.contains(medal.objectId)) {
                unHave.add(medal(medal));
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("medal", have);
        result.put("unHaveMedal", unHave);
        return result;
    }

    /** One entry for each piece, named after its treasure. */
    private static List<Map<String, Object>> fragments(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AVObject fragment : all("Fragment", "userId", userId)) {
            AVObject treasure = Store.row("Treasure", fragment.getString("treasureId"));
            Map<String, Object> entry = new HashMap<>();
            entry.put("id", fragment.objectId);
            entry.put("objectId", fragment.objectId);
            entry.put("level", fragment.getInt("level"));
            entry.put("count", 1);
            entry.put("treasureId", fragment.getString("treasureId"));
            entry.put("name", treasure == null ? null : treasure.getString("name"));
            entry.put("icon", treasure == null ? null : treasure.getString("icon"));
            entry.put("treasureName", entry.get("name"));
            entry.put("treasureIcon", entry.get("icon"));
            list.add(entry);
        }
        return list;
    }

    private static List<Map<String, Object>> userTreasures(String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (AVObject prize : all("UserTreasure", "userId", userId)) {
            AVObject treasure = Store.row("Treasure", prize.getString("treasureId"));
            Map<String, Object> entry = new HashMap<>();
            entry.put("id", prize.objectId);
            entry.put("treasureId", prize.getString("treasureId"));
            entry.put("status", prize.getString("status"));
            entry.put("treasureName", treasure == null ? null : treasure.getString("name"));
            entry.put("treasureIcon", treasure == null ? null : treasure.getString("icon"));
            entry.put("name", entry.get("treasureName"));
            entry.put("icon", entry.get("treasureIcon"));
            list.add(entry);
        }
        return list;
    }

    /** Five of the user's pieces of one treasure become its medal or its prize. */
    private static Map<String, Object> compose(String userId, String fragmentIds) throws AVException {
        List<AVObject> pieces = new ArrayList<>();
        Set<String> treasureIds = new HashSet<>();
        for (String id : new LinkedHashSet<>(Arrays.asList(String.valueOf(fragmentIds).split(",")))) {
            AVObject piece = Store.row("Fragment", id.trim());
            if (piece != null && userId != null && userId.equals(piece.getString("userId"))) {
                pieces.add(piece);
                treasureIds.add(piece.getString("treasureId"));
            }
        }
        AVObject treasure = treasureIds.size() == 1 ? Store.row("Treasure", treasureIds.iterator().next()) : null;
        Map<String, Object> result = new HashMap<>();
        if (pieces.size() != 5 || treasure == null) {
            result.put("status", false);
            result.put("error", "Five pieces of one treasure are needed.");
            return result;
        }
        for (AVObject piece : pieces) {
            Store.delete(piece);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("treasureId", treasure.objectId);
        AVObject medal = treasure.getString("medalId") == null ? null : Store.row("Medal", treasure.getString("medalId"));
        AVObject won;
        if (medal != null) {
            won = new AVObject("MTTMedal");
            won.put("userId", userId);
            won.put("version", "V1.0");
            won.put("medalId", medal.objectId);
            data.put("type", "medal");
            data.put("medalId", medal.objectId);
            data.put("name", medal.getString("name"));
            data.put("icon", medal.getString("icon"));
        } else {
            won = new AVObject("UserTreasure");
            won.put("userId", userId);
            won.put("treasureId", treasure.objectId);
            won.put("status", "未领取");
            data.put("type", "treasure");
            data.put("name", treasure.getString("name"));
            data.put("icon", treasure.getString("icon"));
        }
        won.save();
        data.put("id", won.objectId);
        result.put("status", true);
        result.put("data", data);
        return result;
    }

    /** Gives the id of the new piece. */
    private static String createFragment(String userId, AVObject treasure, Object level) throws AVException {
        AVObject fragment = new AVObject("Fragment");
        fragment.put("userId", userId);
        fragment.put("treasureId", treasure.objectId);
        if (level != null) {
            fragment.put("level", level);
        }
        fragment.save();
        return fragment.objectId;
    }

    /** After a ride: by a chance of change in 10000, a piece of one of the treasures of the place. */
    private static String createRandomFragment(String userId, String province, double change) throws AVException {
        List<AVObject> treasures = all("Treasure", "province", province);
        if (treasures.isEmpty() || RANDOM.nextInt(10000) >= change) {
            return null;
        }
        return createFragment(userId, treasures.get(RANDOM.nextInt(treasures.size())), null);
    }

    /** The treasures of the province, nearest first, in the fields the app's MapTreasurePoint reads. */
    private static List<Map<String, Object>> mapTreasures(AVGeoPoint here, String province) {
        List<Map<String, Object>> points = new ArrayList<>();
        for (AVObject treasure : new AVQuery<>("Treasure").whereEqualTo("province", province)
                .whereNear("location", here).limit(Integer.MAX_VALUE).find()) {
            AVGeoPoint location = treasure.getAVGeoPoint("location");
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("treasureid", treasure.objectId);
            point.put("latitude", location.getLatitude());
            point.put("longitud", location.getLongitude());
            points.add(point);
        }
        return points;
    }
}
