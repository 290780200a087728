// Stand-in for OkGo's request base (HTTP client): sends the call through OkHttp to the host
// setting's base URL (a file:// URL is read from this machine) and answers the callback on the
// main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.IOException;
import java.net.URI;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import okio.Okio;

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
        final boolean local = url.startsWith("file:");
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag)
                .url(local ? HttpUrl.get(OkGo.host).resolve(new File(URI.create(url)).getName()) : OkGo.toLocal(url));
        build(builder);
        final okhttp3.Request request = builder.build();
        final Callback handler = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Any status outside 200 to 299 goes to onError here, whereas OkGo fails only
                    // 404 and 5xx this way and passes other codes on to convertResponse.
                    if (!raw.isSuccessful()) {
                        throw new IOException(raw.code() + " " + raw.message());
                    }
                    final T body = callback.convertResponse(raw);
                    OkGo.deliver(new Runnable() {
                        @Override
                        public void run() {
                            // The message is always "OK" here, not the server's status text that
                            // OkGo's Response.message() gives.
                            callback.onSuccess(new Response<>(body, "OK"));
                        }
                    });
                } catch (Throwable e) {
                    fail(callback, e);
                } finally {
                    raw.close();
                }
            }
        };
        if (!local) {
            OkGo.client.newCall(request).enqueue(handler);
            return;
        }
        // The LeanCloud replacement keeps its files on this machine, behind file:// URLs.
        OkGo.client.dispatcher().executorService().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(URI.create(url));
                try {
                    handler.onResponse(null, new okhttp3.Response.Builder().request(request)
                            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(null, file.length(), Okio.buffer(Okio.source(file)))).build());
                } catch (IOException e) {
                    handler.onFailure(null, e);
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
