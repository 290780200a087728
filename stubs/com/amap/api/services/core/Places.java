// Stand-in of the AMap map-data server: its place data, the short list in
// com/amap/api/services/places.csv (on the class path), read once.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class Places {
    private static final List<String[]> ROWS = read();

    /**
     * The listed places whose name holds the keyword, in list order, within the city given by
     * name or city code ("" or null: anywhere).
     */
    public static List<PoiItem> find(String keyword, String city) {
        List<PoiItem> found = new ArrayList<>();
        for (String[] row : ROWS) {
            if (row[0].contains(keyword) && (city == null || city.isEmpty() || city.equals(row[1]) || city.equals(row[2]))) {
                found.add(new PoiItem(row[0], new LatLonPoint(Double.parseDouble(row[3]), Double.parseDouble(row[4]))));
            }
        }
        return found;
    }

    private static List<String[]> read() {
        List<String[]> rows = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                Places.class.getResourceAsStream("/com/amap/api/services/places.csv"), "UTF-8"))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    rows.add(line.split(","));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return rows;
    }
}
