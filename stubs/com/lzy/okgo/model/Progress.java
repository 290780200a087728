// Stand-in for OkGo's download progress (HTTP client): fraction runs from 0 to 1.
package com.lzy.okgo.model;

public class Progress {
    public float fraction;

    public Progress(float fraction) {
        this.fraction = fraction;
    }
}
