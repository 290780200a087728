// Stand-in for CityPicker (com.lljjcoder): picks a province, then a city, then a district from
// assets/citypicker_cities.json, one list dialog each, and reports the three beans.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * init parses the asset into a tree of provinces, cities and districts held in provinces, and
 * showCityPicker then opens one list dialog per level, each pick opening the next, whereas the
 * real picker shows these levels as tabs in a single popup.
 */
public class JDCityPicker {

    static final String DATA_FILE = "citypicker_cities.json";

    private Context context;
    private OnCityItemClickListener listener;
    private final List<ProvinceBean> provinces = new ArrayList<>();

    public void init(Context context) {
        this.context = context;
        provinces.clear();
        try {
            JSONArray array = new JSONArray(readAsset(context, DATA_FILE));
            for (int p = 0; p < array.length(); p++) {
                JSONObject provinceJson = array.getJSONObject(p);
                ProvinceBean province = new ProvinceBean(provinceJson.getString("id"), provinceJson.getString("name"));
                JSONArray cities = provinceJson.getJSONArray("children");
                for (int c = 0; c < cities.length(); c++) {
                    JSONObject cityJson = cities.getJSONObject(c);
                    CityBean city = new CityBean(cityJson.getString("id"), cityJson.getString("name"));
                    JSONArray districts = cityJson.getJSONArray("children");
                    for (int d = 0; d < districts.length(); d++) {
                        JSONObject districtJson = districts.getJSONObject(d);
                        city.getChildren().add(new DistrictBean(districtJson.getString("id"), districtJson.getString("name")));
                    }
                    province.getChildren().add(city);
                }
                provinces.add(province);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + DATA_FILE, e);
        }
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = provinces.get(i).getName();
        }
        show(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showCities(provinces.get(which));
            }
        });
    }

    private void showCities(final ProvinceBean province) {
        final List<CityBean> cities = province.getChildren();
        String[] names = new String[cities.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = cities.get(i).getName();
        }
        show(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showDistricts(province, cities.get(which));
            }
        });
    }

    private void showDistricts(final ProvinceBean province, final CityBean city) {
        final List<DistrictBean> districts = city.getChildren();
        String[] names = new String[districts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = districts.get(i).getName();
        }
        show(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onSelected(province, city, districts.get(which));
                }
            }
        });
    }

    private void show(String[] names, DialogInterface.OnClickListener onPick) {
        new AlertDialog.Builder(context)
                .setItems(names, onPick)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private static String readAsset(Context context, String name) throws IOException {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }
}
