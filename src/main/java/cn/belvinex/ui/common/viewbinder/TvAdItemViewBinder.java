/*
 * Binds TvBean entries as image tiles in a multitype list. The tile height scales with screen
 * width using a factor from the decrypted config, the picture loads from the item's URL, and the
 * title shows only when present. A click turns the item into a VideoBean and hands it to
 * StartPlayUtil to play.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.view.MyImageView;
import cn.belvinex.R;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.data.bean.TvBean;
import cn.belvinex.data.bean.VideoBean;
import cn.belvinex.util.DataDecryptUtils;
import cn.belvinex.util.RoundViewUtils;
import cn.belvinex.util.StartPlayUtil;

import me.drakeet.multitype.ItemViewBinder;

public class TvAdItemViewBinder extends ItemViewBinder<TvBean, TvAdItemViewBinder.TvItemViewHolder> {

    Activity activity;

    /**
     * Read once in the one-argument constructor from DataDecryptUtils; binds use this copy and
     * never read the config again.
     */
    ConfigBean config;

    public TvAdItemViewBinder(){
    }

    public TvAdItemViewBinder(Activity activity){
        super();
        this.activity = activity;
        this.config = DataDecryptUtils.getConfig();

    }

    @Override
    public TvItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.home_ad_item, parent, false);
        return new TvItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TvItemViewHolder holder, TvBean item) {
        // height is widthPixels * factor / 30; factor comes from config, default 6
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                holder.itemView.getResources().getDisplayMetrics().widthPixels * 6 / 30
        );
        // Integer.valueOf throws on a non-numeric height value, and the catch falls back to factor
        // 6. On a 1080px-wide screen, factor 8 gives 1080 * 8 / 30 = 288px and the default gives
        // 216px, using integer division.
        try {
            if (config != null&&!StringUtils.isEmpty(config.getTvItemAdHeight())){
                layoutParams = new FrameLayout.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        holder.itemView.getResources().getDisplayMetrics().widthPixels * Integer.valueOf(config.getTvItemAdHeight()) / 30);
            }
        }catch (Exception e){
            layoutParams = new FrameLayout.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    holder.itemView.getResources().getDisplayMetrics().widthPixels * 6 / 30
            );
        }

        // Set on every bind, so a reused holder always gets the height for the current config.
        holder.rlAd.setLayoutParams(layoutParams);

        holder.ivPic.loadUrl(item.getImgUrl());
        // Visibility is set in both branches because holders are reused; a GONE left from an
        // earlier item would otherwise hide the next item's title.
        if (StringUtils.isEmpty(item.getTitle())){
            holder.tvName.setVisibility(View.GONE);
        }else {
            holder.tvName.setVisibility(View.VISIBLE);
            holder.tvName.setText(item.getTitle());
        }
        // Each bind installs a new listener that captures the current item, replacing the one from
        // an earlier bind.
        holder.itemView.setOnClickListener(v -> {
            try {
                // The type must parse as an integer. A non-numeric type, or any exception while
                // building the VideoBean or starting playback, shows a short toast instead.
                Integer type = Integer.valueOf(item.getType());
                VideoBean videoBean = new VideoBean(item.isAd(), item.getTitle(), item.getImgUrl(), item.getValue(),item.getCopyValue(), type, item.getSort());
                StartPlayUtil.play(activity,videoBean);
            }catch (Exception e){
                ToastUtils.showShort("数据异常!");
            }
        });
    }


    /**
     * Fields are bound before adCard is rounded, and rounding runs once per holder.
     */
    public class TvItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ad_card)
        CardView adCard;
        @BindView(R.id.rl_ad)
        RelativeLayout rlAd;

        @BindView(R.id.iv_pic)
        MyImageView ivPic;

        @BindView(R.id.tv_name)
        TextView tvName;

        public TvItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RoundViewUtils.loadCardView(adCard);
        }
    }
}
