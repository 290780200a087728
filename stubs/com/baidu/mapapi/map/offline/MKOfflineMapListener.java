// Stand-in of the Baidu map-data server's offline download: reports download progress.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
