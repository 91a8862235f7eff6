/*
 * Binds banner ad rows in a multitype RecyclerView list. Each holder inflates a rounded card, and
 * binding asks the TogetherAd banner helper to load an ad into the card's container. A timestamp
 * stored through SpUtils under key + "-banner" gates requests, so rebinding with the same time
 * value does not start a new request. Closing the ad posts a HideSdkAdEvent carrying the key on
 * the RxBus, and a failure on all providers hides the row.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.CommonUtils;
import cn.torrerio.baselibs.utils.SpUtils;
import cn.belvinex.R;
import cn.belvinex.data.bean.SdkBannerAdBean;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.TogetherAdInit;

import com.ifmvo.togetherad.core.helper.AdHelperBanner;
import com.ifmvo.togetherad.core.listener.BannerListener;
import com.ifmvo.togetherad.core.utils.ScreenUtil;
import com.ifmvo.togetherad.core.utils.SizeExtKt;
import com.ifmvo.togetherad.csj.provider.CsjProvider;

import me.drakeet.multitype.ItemViewBinder;

public class SdkBannerAdItemViewBinder extends ItemViewBinder<SdkBannerAdBean, SdkBannerAdItemViewBinder.AdItemViewHolder> {

    /**
     * Only the three-argument constructor sets activity, key and time, and every bind reads all
     * three; the no-argument constructor leaves them unset.
     */
    Activity activity;
    String key;
    Long time;

    public SdkBannerAdItemViewBinder() {
    }

    public SdkBannerAdItemViewBinder(Activity activity,String key,Long time) {
        super();
        this.activity = activity;
        this.key = key;
        this.time = time;

    }

    @Override
    public AdItemViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R.layout.card_banner_ad_layout, viewGroup, false);
        return new AdItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdItemViewHolder holder, SdkBannerAdBean item) {

        // request the banner only when the stored timestamp for this key is missing or differs
        if (SpUtils.getInstance().decodeLong(key+"-banner")==0
                ||SpUtils.getInstance().decodeLong(key+"-banner")!=time){
            // Only a new request clears the holder: a rebind with the same time keeps the banner
            // it shows.
            holder.adVG.removeAllViews();

            // The time is stored before the request starts, so a bind that arrives while the ad is
            // still loading already sees a matching time and does not issue a second request.
            SpUtils.getInstance().encode(key+"-banner",time);

            // Sets the CSJ express size before show so the request uses it: screen width minus
            // 20dp wide and one eighth of the screen width high, both in dp. For example, a 1080px
            // screen at density 3 gives (1080 - 60) / 3 = 340dp wide and 135px = 45dp high.
            CsjProvider.Banner.INSTANCE.setExpressViewAcceptedSize(SizeExtKt.px2dp(activity, ScreenUtil.INSTANCE.getDisplayMetricsWidth(activity) - CommonUtils.dp2px(20)),
                    SizeExtKt.px2dp(activity, ScreenUtil.INSTANCE.getDisplayMetricsWidth(activity)/8));

            // Requests the "ad_banner" slot with the banner ratio map from TogetherAdInit and
            // renders the result into holder.adVG.
            AdHelperBanner.INSTANCE.show(activity, "ad_banner", TogetherAdInit.Companion.getRatioMapBanner(), holder.adVG, new BannerListener() {
                @Override
                public void onAdClose(String s) {
                    // Only the event is posted here, carrying this binder's key; the row itself is
                    // not removed by this code.
                    RxBus.getDefault().post(new HideSdkAdEvent(key));
                }

                @Override
                public void onAdFailedAll(String s) {
                    // Hides the whole item view, not just the ad container, once all providers
                    // have failed.
                    holder.itemView.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked(String s) {
                }

                @Override
                public void onAdExpose(String s) {
                }

                @Override
                public void onAdFailed(String s, String s1) {
                }

                @Override
                public void onAdLoaded(String s) {
                }

                @Override
                public void onAdStartRequest(String s) {
                }
            });
        }
    }

    /**
     * adVG keeps the rendered banner across binds, and the timestamp gate in onBindViewHolder
     * relies on that.
     */
    public class AdItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_card)
        CardView adCard;


        @BindView(R.id.ad_layout)
        ViewGroup adVG;



        /**
         * ButterKnife fills adCard and adVG before the card is rounded, so the rounding call sees
         * a bound view. Rounding runs once per holder, not on each bind.
         */
        public AdItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RoundViewUtils.loadCardView(adCard);
        }
    }
}
