// Stand-in for OkGo's FileCallback (HTTP client): writes the body to dir/name (name null: the
// URL's last segment) and reports the progress, each new percent, on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private final String dir;
    private final String name;

    public FileCallback(String dir, String name) {
        this.dir = dir;
        this.name = name;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        List<String> segments = response.request().url().pathSegments();
        File file = new File(dir, name != null ? name : segments.get(segments.size() - 1));
        file.getParentFile().mkdirs();
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        int percent = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
                done += read;
                // Progress is reported at each new whole percent, not on OkGo's timed refresh; an
                // unknown length (-1) or an empty body reports only the final 1 below.
                if (total > 0 && done * 100 / total > percent) {
                    percent = (int) (done * 100 / total);
                    report((float) done / total);
                }
            }
        }
        report(1);
        return file;
    }

    private void report(final float fraction) {
        OkGo.deliver(new Runnable() {
            @Override
            public void run() {
                downloadProgress(new Progress(fraction));
            }
        });
    }
}
