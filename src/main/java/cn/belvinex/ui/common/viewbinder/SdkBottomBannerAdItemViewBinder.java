/*
 * Binds bottom banner ad rows in a multitype list, following the same steps as the top banner
 * binder but with its own layout and its own SpUtils key, key + "-bottomBanner". Binding requests
 * a TogetherAd banner into the card container only when the stored time differs from this binder's
 * time. A closed ad posts a HideSdkAdEvent with the key, and failure on all providers hides the
 * row.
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
import cn.belvinex.data.bean.SdkAdBean;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.TogetherAdInit;

import com.ifmvo.togetherad.core.helper.AdHelperBanner;
import com.ifmvo.togetherad.core.listener.BannerListener;
import com.ifmvo.togetherad.core.utils.ScreenUtil;
import com.ifmvo.togetherad.core.utils.SizeExtKt;
import com.ifmvo.togetherad.csj.provider.CsjProvider;

import me.drakeet.multitype.ItemViewBinder;

public class SdkBottomBannerAdItemViewBinder extends ItemViewBinder<SdkAdBean, SdkBottomBannerAdItemViewBinder.AdItemViewHolder> {

    /**
     * activity, key and time are set only by the three-argument constructor and are read on every
     * bind.
     */
    Activity activity;
    String key;
    Long time;

    public SdkBottomBannerAdItemViewBinder() {
    }

    public SdkBottomBannerAdItemViewBinder(Activity activity,String key,Long time) {
        super();
        this.activity = activity;
        this.key = key;
        this.time = time;
    }

    @Override
    public AdItemViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R.layout.card_bottom_banner_ad_layout, viewGroup, false);
        return new AdItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdItemViewHolder holder, SdkAdBean item) {

        // request the banner only when the stored timestamp for this key is missing or differs
        if (SpUtils.getInstance().decodeLong(key+"-bottomBanner")==0
        ||SpUtils.getInstance().decodeLong(key+"-bottomBanner")!=time){
            // Only a new request clears the holder: a rebind with the same time keeps the banner
            // it shows.
            holder.adVG.removeAllViews();

            // The time is saved before requesting, so a bind that follows while the ad still loads
            // finds a match and skips a second request. Because the suffix differs from "-banner",
            // this binder's time is tracked separately from the top banner's time under the same
            // key.
            SpUtils.getInstance().encode(key+"-bottomBanner",time);

        // Width is screen width minus 20dp and height is one eighth of screen width, both
        // converted to dp. For example, a 720px screen at density 2 gives (720 - 40) / 2 = 340dp
        // by 90px = 45dp. It must be set before show.
        CsjProvider.Banner.INSTANCE.setExpressViewAcceptedSize(SizeExtKt.px2dp(activity, ScreenUtil.INSTANCE.getDisplayMetricsWidth(activity) - CommonUtils.dp2px(20)),
                SizeExtKt.px2dp(activity, ScreenUtil.INSTANCE.getDisplayMetricsWidth(activity)/8));


        // Uses the same "ad_banner" slot and ratio map as the top banner binder; the ad renders
        // into holder.adVG.
        AdHelperBanner.INSTANCE.show(activity, "ad_banner", TogetherAdInit.Companion.getRatioMapBanner(), holder.adVG, new BannerListener() {
            @Override
            public void onAdClose(String s) {
                // Posts the close on the RxBus with this binder's key; removing the row is left to
                // whoever receives the event.
                RxBus.getDefault().post(new HideSdkAdEvent(key));
            }

            @Override
            public void onAdFailedAll(String s) {
                // The whole item is set to GONE once every provider has failed.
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
     * Holds the container that keeps the shown banner between binds while the stored time matches.
     */
    public class AdItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_card)
        CardView adCard;


        @BindView(R.id.ad_layout)
        ViewGroup adVG;

        /**
         * The fields are bound first, then the card is rounded once when the holder is created.
         */
        public AdItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RoundViewUtils.loadCardView(adCard);
        }
    }
}
