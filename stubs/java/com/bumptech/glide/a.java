// Stand-in for Glide's entry class under its R8 name com.bumptech.glide.a (same entry points as
// Glide).
package com.bumptech.glide;

public final class a extends Glide {
    private a() {
    }
}
