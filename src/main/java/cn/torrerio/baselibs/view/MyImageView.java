/*
 * An ImageView subclass with one-call image loaders built on Glide. Some methods pass the work to
 * GlideUtils. Others build the Glide request here, with a circle crop, a rounded-corner crop or a
 * placeholder. The constructors keep the given Context, which the head-image loaders use as the
 * Glide request scope, while the corner loaders use the application context from BaseApplication.
 * Each loader built here catches any exception thrown while it builds the request and prints it
 * instead of passing it to the caller.
 */
package cn.torrerio.baselibs.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.torrerio.baselibs.R;
import cn.torrerio.baselibs.app.BaseApplication;
import cn.torrerio.baselibs.utils.GlideUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class MyImageView extends AppCompatImageView {

    /**
     * The context given at construction. Only the loadHeadUrl overloads use it for Glide.with, so
     * those requests follow that context's lifecycle rather than the application's.
     */
    private Context context;

    public MyImageView(Context context) {
        super(context);
        this.context = context;
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    public void loadBlurTransImg(int drawId) {
        GlideUtils.loadBlurTransImg(drawId, this);
    }

    public void loadBlurTransImg(String url) {
        GlideUtils.loadBlurTransImg(url, this);
    }

    public void loadUrl(String url) {
        GlideUtils.loadImg(url, this);
    }


    /**
     * A null or empty URL falls back to the bundled default head drawable through the int
     * overload, so the fallback is circle-cropped too.
     */
    public void loadHeadUrl(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                loadHeadUrl(R.drawable.ic_default_head);
                return;
            }
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(this.context)
                .load(url)
                .apply(options)
                .into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads a drawable resource circle-cropped and cross-faded over 300 ms. It is also the
     * fallback path for an empty head URL.
     */
    public void loadHeadUrl(int drawable) {
        try {
            DrawableCrossFadeFactory factory =
                new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop());
            Glide.with(this.context)
                .load(drawable)
                .apply(options)
                .transition(DrawableTransitionOptions.with(factory))
                .into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadCornerImg(String url) {
        // The default corner radius is 20, passed to RoundedCorners as pixels.
        loadCornerImg(url, 20);
    }

    /**
     * CenterCrop is listed before RoundedCorners, so the corners are rounded on the cropped bitmap
     * and stay visible at the view's edges. The default head drawable shows as a placeholder while
     * the URL loads.
     */
    public void loadCornerImg(String url, int radius) {
        try {
            Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_head))
                .apply(
                    new RequestOptions()
                        .transforms(new CenterCrop(), new RoundedCorners(radius)))
                .into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a placeholder is requested here, with no crop or rounding, so any scaling comes from
     * Glide's handling of this view.
     */
    public void loadCornerImgByFitCenter(String url) {
        try {
            Glide.with(BaseApplication.getContext())
                .load(url)
                .apply(new RequestOptions().placeholder(R.drawable.ic_default_head))
                .into(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPreview(String url) {
        GlideUtils.loadPreviewImg(url, this);
    }

}
