// Stand-in for Glide's entry class under its R8 name com.bumptech.glide.b (d = getRetriever).
package com.bumptech.glide;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class b_2 {
    private b_2() {
    }

    public static RequestManagerRetriever d(Object host) {
        return Glide.getRetriever(host);
    }
}
