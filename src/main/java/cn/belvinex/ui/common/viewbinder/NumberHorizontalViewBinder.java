/*
 * Shows one episode number per item in a horizontal episode strip and turns a tap into a playback
 * request. onBindViewHolder stores the bean in the holder and writes its play key and selected
 * flag. The click listener, set once in the holder, reads that stored bean. Tapping an unselected
 * episode marks it selected and posts a PlayEvent with the bean and its adapter position on RxBus;
 * tapping the selected one only shows a short toast.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.belvinex.R;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.belvinex.event.PlayEvent;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 水平集
 */
public class NumberHorizontalViewBinder extends ItemViewBinder<ResNumberBean, NumberHorizontalViewBinder.ViewHolder> {

    Activity activity;

    public NumberHorizontalViewBinder(Activity activity) {
        this.activity=activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_number_horizontal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResNumberBean numberBean) {
        // The holder keeps the bean so the single click listener acts on whichever item was bound
        // to it last.
        holder.numberBean = numberBean;
        holder.numberView.setText(String.valueOf(numberBean.getPlayKey()));
        // Setting the selected state on every bind resets it for a recycled holder that was
        // selected for another item.
        holder.numberView.setSelected(numberBean.isSelected);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView;
        private CardView cardView;
        private ResNumberBean numberBean;

        ViewHolder(View itemView) {
            super(itemView);

            // cardView is looked up here but not used by this binder's own code.
            numberView = itemView.findViewById(R.id.number);
            cardView=itemView.findViewById(R.id.card_view);

            itemView.setOnClickListener(v -> {
                // Only the tapped bean's flag and view change here; other beans and their views
                // keep their current state.
                if (!numberBean.isSelected) {
                    numberView.setSelected(true);
                    numberBean.isSelected = true;
                    RxBus.getDefault().post(new PlayEvent(numberBean, getBindingAdapterPosition()));

                } else {
                    ToastUtils.showShort("正在播放本集");
                }

            });
        }
    }

}
