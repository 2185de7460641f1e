/*
 * Glide transformation that first center-crops to the requested size, then rounds any chosen
 * subset of the four corners with one radius. Its cache identity comes from key(), which combines
 * the radius and the corner flags, so equals, hashCode and the disk cache key always agree. Call
 * setNeedCorner before handing the instance to Glide, because changing the flags afterwards
 * changes its identity.
 */
package com.briverex.hrb.ecity.tangram.support;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide 变换：按目标尺寸居中裁剪后，只把选中的角裁成圆角（radius 为像素）。
 */
public class CornerTransform extends BitmapTransformation {

    /**
     * Fixed prefix of key(); keeps these cache entries apart from those of other transformations.
     */
    private static final String ID = "com.briverex.hrb.ecity.tangram.support.CornerTransform";

    private final int radius;
    /**
     * All four corners start rounded until setNeedCorner changes them.
     */
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    /**
     * The context argument is not kept.
     */
    public CornerTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * 设置需要圆角的角：左上、右上、左下、右下。
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first makes the radius apply to the final-size bitmap instead of being cut off
        // by a later crop.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // roundedCorners takes radii clockwise from top-left, so bottom-right comes before
        // bottom-left; e.g. radius 20 with setNeedCorner(true, true, false, false) passes 20, 20,
        // 0, 0.
        return TransformationUtils.roundedCorners(pool, cropped,
                leftTop ? radius : 0, rightTop ? radius : 0, rightBottom ? radius : 0, leftBottom ? radius : 0);
    }

    /**
     * E.g. radius 12 with only the top corners gives ID followed by "12truetruefalsefalse".
     */
    private String key() {
        return ID + radius + leftTop + rightTop + leftBottom + rightBottom;
    }

    @Override
    public boolean equals(Object o) {
        // Equal settings give equal keys, so Glide can reuse a cached result for another instance
        // with the same radius and corners.
        return o instanceof CornerTransform && ((CornerTransform) o).key().equals(key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Feeds the same key bytes to the disk cache, so disk-cached results match exactly when
        // the settings match.
        messageDigest.update(key().getBytes(StandardCharsets.UTF_8));
    }
}
