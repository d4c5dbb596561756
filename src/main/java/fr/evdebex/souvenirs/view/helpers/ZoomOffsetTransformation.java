/*
 * Glide bitmap transformation that center-crops the source so it fills the requested output size,
 * then shifts it by percentages of that size and scales the result by a zoom percentage. The
 * output is drawn into a new bitmap of exactly outWidth by outHeight. equals, hashCode and
 * updateDiskCacheKey all derive from the same three ints, so Glide's caches treat instances with
 * equal values as the same transformation.
 */
package fr.evdebex.souvenirs.view.helpers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class ZoomOffsetTransformation extends BitmapTransformation {

    /**
     * Percentages: an offset of 10 means 10% of the output dimension, and a zoom of 100 leaves the
     * scale unchanged.
     */
    private final int mZoom;
    private final int mOffsetX;
    private final int mOffsetY;

    /**
     * The argument order is offsets first, then zoom, which differs from the field declaration
     * order.
     */
    public ZoomOffsetTransformation(int offsetX, int offsetY, int zoom) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;
        mZoom = zoom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {

        int sourceWidth = toTransform.getWidth();
        int sourceHeight = toTransform.getHeight();

        float scale;
        float dx = 0, dy = 0;
        Matrix m = new Matrix();
        // The larger ratio lets the scaled source cover both output dimensions. Example: a 200x100
        // source into 100x100 gives scale max(0.5, 1.0) = 1.0, dx = (100 - 200) * 0.5 = -50 and dy
        // = 0, so the middle 100 pixels are kept.
        scale = Math.max((float) outWidth / sourceWidth, (float) outHeight / sourceHeight);
        dx = (outWidth - sourceWidth * scale) * 0.5f;
        dy = (outHeight - sourceHeight * scale) * 0.5f;

        m.setScale(scale, scale);
        m.postTranslate(dx, dy);
        // With a 100 px output, mOffsetX 10 moves the image 10 px right; the float cast keeps the
        // fraction.
        m.postTranslate((float) mOffsetX * outWidth / 100, (float) mOffsetY * outHeight /100);
        // The scale is taken about the origin, not the center, and it also scales the earlier
        // translations. With zoom 200, a point that had been shifted to x = 10 ends up at x = 20.
        m.postScale((float) mZoom /100, (float) mZoom /100);

        // Any area the drawn bitmap does not cover stays fully transparent.
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(toTransform, m, null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ZoomOffsetTransformation) {
            ZoomOffsetTransformation other = (ZoomOffsetTransformation) o;
            return this.mOffsetX == other.mOffsetX && this.mOffsetY == other.mOffsetY
                    && this.mZoom == other.mZoom;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // The constant seed separates these hashes from those of other types, and each field is
        // folded in turn.
        int hash = Util.hashCode(-1070701143);
        hash = Util.hashCode(mOffsetX, hash);
        hash = Util.hashCode(mOffsetY, hash);
        return Util.hashCode(mZoom, hash);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The label identifies the type, and each int is then written as 4 big-endian bytes
        // (Integer.SIZE / Byte.SIZE = 32 / 8).
        messageDigest.update("zoom offset transformation".getBytes());
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(mOffsetX).array());
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(mOffsetY).array());
        messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(mZoom).array());
    }
}
