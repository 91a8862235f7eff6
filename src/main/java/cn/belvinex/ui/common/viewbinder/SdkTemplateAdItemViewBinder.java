/*
 * Binds native express template ad rows in a multitype list. A request is made only when the
 * holder's container is still empty and the time stored under key + "-template" differs from this
 * binder's time. The loaded ad is rendered into the container through NativeExpressTemplateSimple.
 * A close posts a HideSdkAdEvent with the key, and failure on all providers hides the row.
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
import cn.torrerio.baselibs.utils.SpUtils;
import cn.belvinex.R;
import cn.belvinex.data.bean.SdkTemplateAdBean;
import cn.belvinex.event.HideSdkAdEvent;
import cn.belvinex.togetherad.template.NativeExpressTemplateSimple;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.TogetherAdInit;

import com.ifmvo.togetherad.core.helper.AdHelperNativeExpress;
import com.ifmvo.togetherad.core.listener.NativeExpressListener;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class SdkTemplateAdItemViewBinder extends ItemViewBinder<SdkTemplateAdBean, SdkTemplateAdItemViewBinder.AdItemViewHolder> {

    /**
     * Set only by the three-argument constructor; every bind reads key and time to build and
     * compare the stored timestamp.
     */
    Activity activity;
    String key;
    Long time;

    public SdkTemplateAdItemViewBinder() {
    }

    public SdkTemplateAdItemViewBinder(Activity activity,String key,Long time) {
        super();
        this.activity = activity;
        this.key = key;
        this.time = time;
    }

    @Override
    public AdItemViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View itemView = layoutInflater.inflate(R.layout.card_template_ad_layout, viewGroup, false);
        return new AdItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(AdItemViewHolder holder, SdkTemplateAdBean item) {
        // an ad already shown in this holder is kept as is
        if(holder.adVG.getChildCount()>0){

        }else {
            // A request needs both conditions: the container is empty and the stored time is
            // missing or differs from this binder's time.
            if (SpUtils.getInstance().decodeLong(key+"-template")==0
                ||SpUtils.getInstance().decodeLong(key+"-template")!=time){
                // The time is written before the request, so a repeat bind during loading does not
                // start another request.
                SpUtils.getInstance().encode(key+"-template",time);
                // Uses the "ad_native_express_simple" slot and the native express ratio map; the
                // final 1 is passed as the ad count, and only the first ad is shown.
                AdHelperNativeExpress adHelperNativeExpress = new AdHelperNativeExpress(
                        activity, "ad_native_express_simple",
                        TogetherAdInit.Companion.getRatioMapNativeExpress(), 1);
                adHelperNativeExpress.getExpressList(new NativeExpressListener() {

                    @Override
                    public void onAdClicked(String s, Object o) {

                    }

                    @Override
                    public void onAdClosed(String s, Object o) {
                        // Only posts the event with this binder's key; the row is not removed
                        // here.
                        RxBus.getDefault().post(new HideSdkAdEvent(key));
                    }

                    @Override
                    public void onAdFailed(String s, String s1) {

                    }

                    @Override
                    public void onAdFailedAll(String s) {
                        // Hides the whole item once all providers have failed.
                        holder.itemView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(String s, List<?> list) {
                        // The container may have gained a view since the request began, so
                        // clearing it first keeps at most one ad in it.
                        if(holder.adVG.getChildCount()>0){
                            holder.adVG.removeAllViews();
                        }
                        // Renders the first ad in the returned list into holder.adVG using the
                        // simple template.
                        AdHelperNativeExpress.Companion.show(list.get(0), holder.adVG, new NativeExpressTemplateSimple());
                    }

                    @Override
                    public void onAdRenderFail(String s, Object o) {

                    }

                    @Override
                    public void onAdRenderSuccess(String s, Object o) {

                    }

                    @Override
                    public void onAdShow(String s, Object o) {

                    }

                    @Override
                    public void onAdStartRequest(String s) {

                    }
                });
            }
        }
    }

    /**
     * adVG's child count is what onBindViewHolder checks to decide whether this holder already
     * shows an ad.
     */
    public class AdItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_card)
        CardView adCard;


        @BindView(R.id.ad_layout)
        ViewGroup adVG;

        /**
         * The fields are bound before rounding, and the card is rounded once per holder.
         */
        public AdItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RoundViewUtils.loadCardView(adCard);
        }
    }
}
