// Stand-in of the AMap map-data server: a route kind the app never asks for.
package com.amap.api.services.route;

public class BusRouteResult {
}
