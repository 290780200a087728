// Stand-in for OkGo's request base (HTTP client): sends the call through OkHttp to the host
// setting's base URL and answers the callback on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;

public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Adds the method and body, if any. */
    protected abstract void build(okhttp3.Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(OkGo.toLocal(url)).tag(tag);
        build(builder);
        OkGo.client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    if (!raw.isSuccessful()) {
                        throw new IOException(raw.code() + " " + raw.message());
                    }
                    final T body = callback.convertResponse(raw);
                    OkGo.deliver(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body, "OK"));
                        }
                    });
                } catch (Throwable e) {
                    fail(callback, e);
                } finally {
                    raw.close();
                }
            }
        });
    }

    private static <T> void fail(final AbsCallback<T> callback, final Throwable e) {
        OkGo.deliver(new Runnable() {
            @Override
            public void run() {
                callback.onError(new Response<T>(null, e.getMessage()));
            }
        });
    }
}
