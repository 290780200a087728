// Stand-in for OkGo's PostRequest (HTTP client): a form post, multipart once files are added.
// A null value is left out, as there is nothing to send.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, List<File>> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> addFileParams(String key, List<File> fileList) {
        if (!files.containsKey(key)) {
            files.put(key, new ArrayList<File>());
        }
        files.get(key).addAll(fileList);
        return this;
    }

    @Override
    protected void build(okhttp3.Request.Builder builder) {
        RequestBody body;
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    multipart.addFormDataPart(param.getKey(), param.getValue());
                }
            }
            for (Map.Entry<String, List<File>> entry : files.entrySet()) {
                for (File file : entry.getValue()) {
                    // Every file is sent as application/octet-stream, where OkGo guesses the type
                    // from the file name.
                    multipart.addFormDataPart(entry.getKey(), file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
            body = multipart.build();
        }
        // The body is sent as it is, so no upload progress reaches the callback, unlike OkGo,
        // which wraps the body to report it.
        builder.post(body);
    }
}
