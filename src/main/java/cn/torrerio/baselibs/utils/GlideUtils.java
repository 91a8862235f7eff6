package cn.torrerio.baselibs.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.security.MessageDigest;

import cn.torrerio.baselibs.app.BaseApplication;

/**
 * Image loading for the app's lists and headers.
 */
public class GlideUtils {

    public static void loadImg(String url, ImageView imageView) {
        // With the application context, loads follow the application's lifecycle, not the
        // screen's, and keep going after the activity ends.
        Glide.with(BaseApplication.getContext()).load(url).into(imageView);
    }

    public static void loadPreviewImg(String url, ImageView imageView) {
        // fitCenter scales the whole image to fit inside the view without cropping.
        Glide.with(BaseApplication.getContext()).load(url).apply(new RequestOptions().fitCenter()).into(imageView);
    }

    public static void loadBlurTransImg(int drawId, ImageView imageView) {
        Glide.with(BaseApplication.getContext()).load(drawId).apply(RequestOptions.bitmapTransform(new Blur())).into(imageView);
    }

    public static void loadBlurTransImg(String url, ImageView imageView) {
        Glide.with(BaseApplication.getContext()).load(url).apply(RequestOptions.bitmapTransform(new Blur())).into(imageView);
    }

    /**
     * Blurs by shrinking the image eight times and stretching it back.
     */
    static class Blur extends BitmapTransformation {

        /**
         * This feeds the disk-cache key. If the blur's output changes, this text must change too,
         * or results cached earlier are reused.
         */
        private static final byte[] ID = "cn.torrerio.baselibs.utils.GlideUtils.Blur".getBytes();

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // A size of 0 would throw, hence Math.max. For example, 400x240 shrinks to 50x30 and
            // is stretched back with filtering. A width of 7 gives 0, which becomes 1.
            Bitmap small = Bitmap.createScaledBitmap(toTransform, Math.max(1, outWidth / 8), Math.max(1, outHeight / 8), true);
            return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            messageDigest.update(ID);
        }

        @Override
        public boolean equals(Object o) {
            // All Blur instances are equal, so Glide can share cached results between them.
            // equals, hashCode and the cache key must change together.
            return o instanceof Blur;
        }

        @Override
        public int hashCode() {
            return Blur.class.hashCode();
        }
    }
}
