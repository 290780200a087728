// Stand-in of the AMap map-data server: the answer to an address search (never asked for).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
