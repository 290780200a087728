// Stand-in for OkGo (HTTP client) handing on to OkHttp. The setting okgo.host (a system property,
// or the static field host) is the base URL that every http(s)://<host>/ the code names is
// pointed at, so no run or test reaches outside; by default it is the in-process order server.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import server.OrderServer;

public class OkGo {
    public static String host = System.getProperty("okgo.host", OrderServer.BASE);

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new OrderServer()).build();

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    /** The given URL's path and query on the base URL of the host setting. */
    public static HttpUrl toLocal(String url) {
        HttpUrl given = HttpUrl.get(url);
        String query = given.encodedQuery() == null ? "" : "?" + given.encodedQuery();
        return HttpUrl.get(host).resolve(given.encodedPath().substring(1) + query);
    }

    /** Runs the callback code on the main thread. */
    public static void deliver(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
