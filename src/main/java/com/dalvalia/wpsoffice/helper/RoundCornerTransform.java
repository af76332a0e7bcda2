/*
 * A Glide transformation that clips bitmap corners to a fixed pixel radius. equals, hashCode and
 * updateDiskCacheKey all derive from ID plus radius. As a result, Glide treats two instances with
 * the same radius as one transformation for both memory-cache and disk-cache lookups.
 */
package com.dalvalia.wpsoffice.helper;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of an image by radius pixels.
 */
public class RoundCornerTransform extends BitmapTransformation {
    private static final String ID = "com.dalvalia.wpsoffice.helper.RoundCornerTransform";
    /**
     * CHARSET comes from Glide's Key interface; the ID is encoded once here and reused for every
     * disk key.
     */
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    private final int radius;

    public RoundCornerTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored. The bitmap keeps its size, only its corners are
        // clipped, and the result bitmap is taken from the pool.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundCornerTransform && ((RoundCornerTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is appended as four big-endian bytes, so radius 8 and radius 16 give
        // different disk keys. Changing ID or this encoding makes existing cached entries
        // unreachable.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
