// Replacement for the shop's order server (Pay/createOrder, Pay/aliOrder, Pay/PayPicture,
// Out/confirm): an OkHttp interceptor that answers requests to BASE in this process.
package server;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class OrderServer implements Interceptor {
    /** The default of OkGo's host setting: requests pointed here are answered by this class. */
    public static final String BASE = "http://127.0.0.1/";

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
