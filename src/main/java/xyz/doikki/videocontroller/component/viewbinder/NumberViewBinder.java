package xyz.doikki.videocontroller.component.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.belvinex.data.bean.play.ResNumberBean;
import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.ToastUtils;
import me.drakeet.multitype.ItemViewBinder;
import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.component.SelectView;
import xyz.doikki.videocontroller.event.FullPlayEvent;

/**
 * 全屏选集列表: a tap on an episode not playing marks it, posts FullPlayEvent with its position
 * and closes the panel.
 */
public class NumberViewBinder extends ItemViewBinder<ResNumberBean, NumberViewBinder.ViewHolder> {

    private SelectView selectView;

    public NumberViewBinder(SelectView selectView) {
        this.selectView = selectView;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.dkplayer_item_select, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResNumberBean numberBean) {
        // Holders are recycled, and the click listener is set once in the constructor. Keeping the
        // bean here makes a tap act on the row bound now.
        holder.numberBean = numberBean;
        holder.textView.setText(numberBean.getPlayKey());
        holder.textView.setSelected(numberBean.isSelected);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ResNumberBean numberBean;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.select_item);
            itemView.setOnClickListener(v -> {
                // A tap on the episode already marked only shows a toast and posts nothing.
                if (!numberBean.isSelected) {
                    numberBean.isSelected = true;
                    textView.setSelected(true);
                    // This is the adapter position at tap time. It is RecyclerView.NO_POSITION
                    // (-1) if the row is no longer bound.
                    RxBus.getDefault().post(new FullPlayEvent(getBindingAdapterPosition()));
                    selectView.dismiss();
                } else {
                    ToastUtils.showShort("正在播放本集");
                }
            });
        }
    }
}
