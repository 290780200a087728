/*
 * Maps four-digit string medal IDs to the images, display names and descriptions used to present
 * medals. The constant names group the IDs by leading digit: single-trip distance (1xxx), one-day
 * distance (2xxx), long routes (3xxx), letter routes (4xxx), special medals (5xxx) and three
 * TRASURE constants (6xxx). getLocalMedalIds lists the twenty IDs of groups 1 to 5, and each of
 * the four lookups switches over those same twenty, so any ID from that list resolves in all four.
 * The lookups are stateless; nothing here records which medals a user holds.
 */
package com.ralnefen.ucccycling.utils;

import com.ralnefen.ucccycling.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 勋章工具类
 */
public class MedalUtil {
    private static final String TAG = "MedalUtil";
    public static final String MEDAL_VERSION = "V1.0";

    /**
     * These are the single-trip medals; the number in each name matches the distance in its
     * description text, from 500 to 2000 km.
     */
    public static final String MEDAL_ONCE_500 = "1001";
    public static final String MEDAL_ONCE_1000 = "1002";
    public static final String MEDAL_ONCE_1500 = "1003";
    public static final String MEDAL_ONCE_2000 = "1004";
    /**
     * These are the one-day medals; their descriptions call for continuous riding within one day,
     * from 50 to 300 km.
     */
    public static final String MEDAL_DAY_50 = "2001";
    public static final String MEDAL_DAY_100 = "2002";
    public static final String MEDAL_DAY_200 = "2003";
    public static final String MEDAL_DAY_300 = "2004";
    /**
     * These are the long-route medals; their descriptions cover riding round an island, round a
     * lake, along a named route and around the whole country.
     */
    public static final String MEDAL_LONG_HAINAN = "3001";
    public static final String MEDAL_LONG_QINHAI = "3002";
    public static final String MEDAL_LONG_CHUANZANG = "3003";
    public static final String MEDAL_LONG_ZHONGGUO = "3004";
    /**
     * These are the letter-route medals: each description asks for a ride along a route shaped
     * like its letter, and the display name is that lowercase letter alone.
     */
    public static final String MEDAL_WORD_B = "4001";
    public static final String MEDAL_WORD_I = "4002";
    public static final String MEDAL_WORD_K = "4003";
    public static final String MEDAL_WORD_E = "4004";
    /**
     * These are the special medals, whose descriptions give the occasion each one marks.
     */
    public static final String MEDAL_SPECIAL_419 = "5001";
    public static final String MEDAL_SPECIAL_517 = "5002";
    public static final String MEDAL_SPECIAL_612 = "5003";
    public static final String MEDAL_SPECIAL_2017 = "5004";
    /**
     * These three IDs appear in no list or switch here, so every lookup returns its default for
     * them: -1 for images and an empty string for text.
     */
    public static final String TRASURE_6001 = "6001";
    public static final String TRASURE_6002 = "6002";
    public static final String TRASURE_6003 = "6003";

    //获取本地有的ID
    public static List<String> getLocalMedalIds() {
        // A new list is built on each call, so callers may change it without affecting others. Its
        // order follows the groups above.
        List<String> list = new ArrayList<String>();
        list.add(MEDAL_ONCE_500);
        list.add(MEDAL_ONCE_1000);
        list.add(MEDAL_ONCE_1500);
        list.add(MEDAL_ONCE_2000);
        list.add(MEDAL_DAY_50);
        list.add(MEDAL_DAY_100);
        list.add(MEDAL_DAY_200);
        list.add(MEDAL_DAY_300);
        list.add(MEDAL_LONG_HAINAN);
        list.add(MEDAL_LONG_QINHAI);
        list.add(MEDAL_LONG_CHUANZANG);
        list.add(MEDAL_LONG_ZHONGGUO);
        list.add(MEDAL_WORD_B);
        list.add(MEDAL_WORD_I);
        list.add(MEDAL_WORD_K);
        list.add(MEDAL_WORD_E);
        list.add(MEDAL_SPECIAL_419);
        list.add(MEDAL_SPECIAL_517);
        list.add(MEDAL_SPECIAL_612);
        list.add(MEDAL_SPECIAL_2017);

        // The list holds twenty entries with no duplicates. Nothing ties it to the switches below,
        // so an ID added here also needs a case in each of the four lookups, or it will resolve to
        // -1 and empty strings.
        return list;
    }

    /**
     * Returns the "done" image, from the drawables ending in _1. It returns -1 for an unknown ID,
     * so callers must check the result before using it as a resource ID.
     */
    public static int getMedalDoneImgById(String id) {
        // -1 serves as the no-image value; generated app resource IDs are never -1, so it cannot
        // collide with a real drawable.
        int medalImgId = -1;
        // A switch on a String compares with equals, so a null id throws NullPointerException
        // instead of reaching default.
        switch (id) {
            case MEDAL_ONCE_500:
                medalImgId = R.drawable.medal_single_trip_500_1;
                break;
            case MEDAL_ONCE_1000:
                medalImgId = R.drawable.medal_single_trip_1000_1;
                break;
            case MEDAL_ONCE_1500:
                medalImgId = R.drawable.medal_single_trip_1500_1;
                break;
            case MEDAL_ONCE_2000:
                medalImgId = R.drawable.medal_single_trip_2000_1;
                break;
            case MEDAL_DAY_50:
                medalImgId = R.drawable.medal_single_day_50_1;
                break;
            case MEDAL_DAY_100:
                medalImgId = R.drawable.medal_single_day_100_1;
                break;
            case MEDAL_DAY_200:
                medalImgId = R.drawable.medal_single_day_200_1;
                break;
            case MEDAL_DAY_300:
                medalImgId = R.drawable.medal_single_day_300_1;
                break;
            case MEDAL_LONG_HAINAN:
                medalImgId = R.drawable.medal_long_hainan_1;
                break;
            case MEDAL_LONG_QINHAI:
                medalImgId = R.drawable.medal_long_qinghai_1;
                break;
            case MEDAL_LONG_CHUANZANG:
                medalImgId = R.drawable.medal_long_chuanzang_1;
                break;
            case MEDAL_LONG_ZHONGGUO:
                medalImgId = R.drawable.medal_long_zhongguo_1;
                break;
            case MEDAL_WORD_B:
                medalImgId = R.drawable.medal_word_b_1;
                break;
            case MEDAL_WORD_I:
                medalImgId = R.drawable.medal_word_i_1;
                break;
            case MEDAL_WORD_K:
                medalImgId = R.drawable.medal_word_k_1;
                break;
            case MEDAL_WORD_E:
                medalImgId = R.drawable.medal_word_e_1;
                break;
            case MEDAL_SPECIAL_419:
                medalImgId = R.drawable.medal_special_19_1;
                break;
            case MEDAL_SPECIAL_517:
                medalImgId = R.drawable.medal_special_1617_1;
                break;
            case MEDAL_SPECIAL_612:
                medalImgId = R.drawable.medal_special_612_1;
                break;
            case MEDAL_SPECIAL_2017:
                medalImgId = R.drawable.medal_special_2018_1;
                break;
            // Reached for any ID outside the twenty cases, including the three TRASURE IDs; the
            // assignment only restates the initial -1.
            default:
                medalImgId = -1;
        }
        return medalImgId;
    }

    /**
     * Counterpart of getMedalDoneImgById that returns the _0 drawables, with the same twenty
     * cases, the same -1 fallback and the same null behaviour.
     */
    public static int getMedalUndoneImgById(String id) {
        int medalImgId = -1;
        switch (id) {
            case MEDAL_ONCE_500:
                medalImgId = R.drawable.medal_single_trip_500_0;
                break;
            case MEDAL_ONCE_1000:
                medalImgId = R.drawable.medal_single_trip_1000_0;
                break;
            case MEDAL_ONCE_1500:
                medalImgId = R.drawable.medal_single_trip_1500_0;
                break;
            case MEDAL_ONCE_2000:
                medalImgId = R.drawable.medal_single_trip_2000_0;
                break;
            case MEDAL_DAY_50:
                medalImgId = R.drawable.medal_single_day_50_0;
                break;
            case MEDAL_DAY_100:
                medalImgId = R.drawable.medal_single_day_100_0;
                break;
            case MEDAL_DAY_200:
                medalImgId = R.drawable.medal_single_day_200_0;
                break;
            case MEDAL_DAY_300:
                medalImgId = R.drawable.medal_single_day_300_0;
                break;
            case MEDAL_LONG_HAINAN:
                medalImgId = R.drawable.medal_long_hainan_0;
                break;
            case MEDAL_LONG_QINHAI:
                medalImgId = R.drawable.medal_long_qinghai_0;
                break;
            case MEDAL_LONG_CHUANZANG:
                medalImgId = R.drawable.medal_long_chuanzang_0;
                break;
            case MEDAL_LONG_ZHONGGUO:
                medalImgId = R.drawable.medal_long_zhongguo_0;
                break;
            case MEDAL_WORD_B:
                medalImgId = R.drawable.medal_word_b_0;
                break;
            case MEDAL_WORD_I:
                medalImgId = R.drawable.medal_word_i_0;
                break;
            case MEDAL_WORD_K:
                medalImgId = R.drawable.medal_word_k_0;
                break;
            case MEDAL_WORD_E:
                medalImgId = R.drawable.medal_word_e_0;
                break;
            case MEDAL_SPECIAL_419:
                medalImgId = R.drawable.medal_special_19_0;
                break;
            case MEDAL_SPECIAL_517:
                medalImgId = R.drawable.medal_special_1617_0;
                break;
            case MEDAL_SPECIAL_612:
                medalImgId = R.drawable.medal_special_612_0;
                break;
            case MEDAL_SPECIAL_2017:
                medalImgId = R.drawable.medal_special_2018_0;
                break;
            // Same fallback as the done lookup: an unmatched non-null ID gives -1, not an
            // exception.
            default:
                medalImgId = -1;
        }
        return medalImgId;
    }

    /**
     * Gives the display name for an ID. The letter medals return just the letter; the others
     * return a short label with the distance or theme.
     */
    public static String getMedalNameById(String id) {
        String medalName = "";
        switch (id) {
            case MEDAL_ONCE_500:
                medalName = "轻舟500";
                break;
            case MEDAL_ONCE_1000:
                medalName = "轻舟1000";
                break;
            case MEDAL_ONCE_1500:
                medalName = "轻舟1500";
                break;
            case MEDAL_ONCE_2000:
                medalName = "轻舟2000";
                break;
            case MEDAL_DAY_50:
                medalName = "骑行50";
                break;
            case MEDAL_DAY_100:
                medalName = "骑行100";
                break;
            case MEDAL_DAY_200:
                medalName = "骑行200";
                break;
            case MEDAL_DAY_300:
                medalName = "骑行300";
                break;
            case MEDAL_LONG_HAINAN:
                medalName = "海南岛";
                break;
            case MEDAL_LONG_QINHAI:
                medalName = "青海湖";
                break;
            case MEDAL_LONG_CHUANZANG:
                medalName = "川藏线";
                break;
            case MEDAL_LONG_ZHONGGUO:
                medalName = "中国骑行";
                break;
            case MEDAL_WORD_B:
                medalName = "b";
                break;
            case MEDAL_WORD_I:
                medalName = "i";
                break;
            case MEDAL_WORD_K:
                medalName = "k";
                break;
            case MEDAL_WORD_E:
                medalName = "e";
                break;
            case MEDAL_SPECIAL_419:
                medalName = "久久归途";
                break;
            case MEDAL_SPECIAL_517:
                medalName = "寻梦环游";
                break;
            case MEDAL_SPECIAL_612:
                medalName = "探险精神";
                break;
            case MEDAL_SPECIAL_2017:
                medalName = "2017骑行";
                break;
            // The fallback is an empty string rather than null, so callers can display or
            // concatenate the result without a null check.
            default:
                medalName = "";
        }
        return medalName;
    }

    /**
     * Gives the description shown with a medal. Groups 1 to 4 end by inviting a tap to view the
     * trophy display, and group 5 by inviting a tap to view the trophy explanation.
     */
    public static String getMedalDescById(String id) {
        String medalDesc = "";
        switch (id) {
            case MEDAL_ONCE_500:
                medalDesc = "单次骑行500km，点击可查看奖杯展示";
                break;
            case MEDAL_ONCE_1000:
                medalDesc = "单次骑行1000km，点击可查看奖杯展示";
                break;
            case MEDAL_ONCE_1500:
                medalDesc = "单次骑行1500km，点击可查看奖杯展示";
                break;
            case MEDAL_ONCE_2000:
                medalDesc = "单次骑行2000km，点击可查看奖杯展示";
                break;
            case MEDAL_DAY_50:
                medalDesc = "一天连续骑行50km，点击可查看奖杯展示";
                break;
            case MEDAL_DAY_100:
                medalDesc = "一天连续骑行100km，点击可查看奖杯展示";
                break;
            case MEDAL_DAY_200:
                medalDesc = "一天连续骑行200km，点击可查看奖杯展示";
                break;
            case MEDAL_DAY_300:
                medalDesc = "一天连续骑行300km，点击可查看奖杯展示";
                break;
            case MEDAL_LONG_HAINAN:
                medalDesc = "绕海南岛走一圈，点击可查看奖杯展示";
                break;
            case MEDAL_LONG_QINHAI:
                medalDesc = "绕青海湖走一圈，点击可查看奖杯展示";
                break;
            case MEDAL_LONG_CHUANZANG:
                medalDesc = "川藏线保持一次阅读，点击可查看奖杯展示";
                break;
            case MEDAL_LONG_ZHONGGUO:
                medalDesc = "环中国骑行，点击可查看奖杯展示";
                break;
            case MEDAL_WORD_B:
                medalDesc = "沿B字路线骑行一次，点击可查看奖杯展示";
                break;
            case MEDAL_WORD_I:
                medalDesc = "沿I字路线骑行一次，点击可查看奖杯展示";
                break;
            case MEDAL_WORD_K:
                medalDesc = "沿K字路线骑行一次，点击可查看奖杯展示";
                break;
            case MEDAL_WORD_E:
                medalDesc = "沿E字路线骑行一次，点击可查看奖杯展示";
                break;
            case MEDAL_SPECIAL_419:
                medalDesc = "4月19日骑行，点击可查看奖杯说明";
                break;
            case MEDAL_SPECIAL_517:
                medalDesc = "5月17日骑行，点击可查看奖杯说明";
                break;
            case MEDAL_SPECIAL_612:
                medalDesc = "6月12日骑行，点击可查看奖杯说明";
                break;
            case MEDAL_SPECIAL_2017:
                medalDesc = "2017年度骑行排行1-10强，点击可查看奖杯说明";
                break;
            // Unmatched IDs fall through to an empty description, just as in the name lookup.
            default:
                medalDesc = "";
        }
        return medalDesc;
    }
}
