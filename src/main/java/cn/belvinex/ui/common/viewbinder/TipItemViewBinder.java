/*
 * Shows a single string as a tip inside a rounded card in a multitype list. Each holder inflates
 * item_tip_view, and each bind writes the string into the text view.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.belvinex.R;
import cn.belvinex.util.RoundViewUtils;

import me.drakeet.multitype.ItemViewBinder;

public class TipItemViewBinder extends ItemViewBinder<String, TipItemViewBinder.TipItemViewHolder> {

    /**
     * Set only by the one-argument constructor.
     */
    Activity activity;

    public TipItemViewBinder(){
    }

    public TipItemViewBinder(Activity activity){
        super();
        this.activity = activity;
    }

    @Override
    public TipItemViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_tip_view, parent, false);
        return new TipItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TipItemViewHolder holder, String item) {
        // When StringUtils.isEmpty judges the item empty, an empty string is set instead. Either
        // way the text is replaced, so a recycled holder does not keep an earlier tip.
        holder.tip.setText(StringUtils.isEmpty(item)?"":item);
    }


    public class TipItemViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.card_view)
        CardView cardView;

        @BindView(R.id.tv_tip)
        TextView tip;

        /**
         * Fields are bound before rounding, and the card is rounded once when the holder is
         * created.
         */
        public TipItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            RoundViewUtils.loadCardView(cardView);
        }
    }
}
