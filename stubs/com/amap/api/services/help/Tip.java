// Stand-in of the AMap map-data server: an input tip, the name of a listed place.
package com.amap.api.services.help;

public class Tip {
    private final String name;

    public Tip(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
