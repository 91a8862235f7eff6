package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.AdBean;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.StartAdUtil;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The server's ad list on the play screen: one image card per ad (home_ad_item); a tap opens
 * the ad through StartAdUtil.
 */
public class AdItemViewBinder extends ItemViewBinder<AdBean, AdItemViewBinder.AdListViewHolder> {
    Context context;
    Activity activity;

    public AdItemViewBinder(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @NonNull
    @Override
    public AdListViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // One vertical list holds each AdBean item. Cards are added at bind time, so one holder
        // serves lists of any length.
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new AdListViewHolder(list);
    }

    @Override
    public void onBindViewHolder(@NonNull AdListViewHolder holder, @NonNull AdBean item) {
        LinearLayout list = (LinearLayout) holder.itemView;
        // Holders are reused, so the previous item's cards are dropped first. Otherwise they would
        // pile up.
        list.removeAllViews();
        // getAdList must not be null. An empty list leaves the row empty.
        for (AdBean ad : item.getAdList()) {
            // The card is inflated against the list without attaching it, so it keeps its layout
            // params. addView below attaches it.
            View card = LayoutInflater.from(context).inflate(R.layout.home_ad_item, list, false);
            RoundViewUtils.loadCardView((CardView) card);
            ((MyImageView) card.findViewById(R.id.iv_pic)).loadUrl(ad.getImgUrl());
            TextView tvName = card.findViewById(R.id.tv_name);
            tvName.setText(ad.getTitle());
            // An empty title hides its line, so the card shrinks to the image.
            tvName.setVisibility(StringUtils.isEmpty(ad.getTitle()) ? View.GONE : View.VISIBLE);
            card.setOnClickListener(v -> StartAdUtil.openAd(activity, ad));
            list.addView(card);
        }
    }

    public class AdListViewHolder extends RecyclerView.ViewHolder {
        public AdListViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
