// Stands in for TogetherAd's AdHelperNativeExpress (com.ifmvo.togetherad:core).
package com.ifmvo.togetherad.core.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ifmvo.togetherad.core.TogetherAd;
import com.ifmvo.togetherad.core.custom.express.BaseNativeExpressTemplate;
import com.ifmvo.togetherad.core.custom.express.BaseNativeExpressView;
import com.ifmvo.togetherad.core.listener.NativeExpressListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Native express ads: each delivered ad is a View tagged with its provider; a tap on it closes it. */
public class AdHelperNativeExpress {
    public static final Companion Companion = new Companion();

    private final Activity activity;
    private final LinkedHashMap<String, Integer> ratioMap;
    private final int adCount;

    public AdHelperNativeExpress(Activity activity, String alias, LinkedHashMap<String, Integer> ratioMap, int adCount) {
        this.activity = activity;
        this.ratioMap = ratioMap;
        this.adCount = adCount;
    }

    public void getExpressList(NativeExpressListener listener) {
        String provider = TogetherAd.request(ratioMap, listener);
        if (provider == null) {
            return;
        }
        List<View> ads = new ArrayList<>();
        for (int i = 0; i < adCount; i++) {
            View view = TogetherAd.adView(activity, provider);
            view.setTag(provider);
            view.setOnClickListener(v -> {
                ((ViewGroup) v.getParent()).removeView(v);
                listener.onAdClosed(provider, v);
            });
            ads.add(view);
        }
        listener.onAdLoaded(provider, ads);
    }

    /** Static part: shows one ad through the template's view for its provider. */
    public static final class Companion {
        public void show(Object adObject, ViewGroup container, BaseNativeExpressTemplate template) {
            BaseNativeExpressView view = template.getNativeExpressView((String) ((View) adObject).getTag());
            if (view != null) {
                view.showNativeExpressView(container, adObject);
            }
        }
    }
}
