/*
 * Shows one episode number per item in an episode list and supports partial rebinds. The full bind
 * stores the bean in the holder and writes its play key and selected flag. The payload bind
 * refreshes only the selected flag when the first payload is the Integer UPDATE_STATE, and falls
 * back to the full bind when there are no payloads. A tap on an unselected episode records "pop"
 * under the "numberType" cache key, marks the episode selected and posts a PlayEvent with its
 * adapter position on RxBus; a tap on the selected episode shows a toast.
 */
package cn.belvinex.ui.common.viewbinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import cn.belvinex.R;
import cn.belvinex.data.bean.play.ResNumberBean;
import cn.belvinex.event.PlayEvent;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 集数列表
 */
public class NumberViewBinder extends ItemViewBinder<ResNumberBean, NumberViewBinder.ViewHolder> {

    /**
     * Payload value sent with a change notification to refresh only the selected state, leaving
     * the number text as is.
     */
    public static final int UPDATE_STATE = 101;
    Activity activity;

    public NumberViewBinder(Activity activity) {
        this.activity=activity;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_number, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResNumberBean numberBean) {
        holder.numberBean = numberBean;
        holder.numberView.setText(String.valueOf(numberBean.getPlayKey()));
        holder.numberView.setSelected(numberBean.isSelected);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ResNumberBean item, @NonNull List<Object> payloads) {
        // With no payloads a full bind is required. When payloads are present only the first one
        // is read, and any value other than the Integer UPDATE_STATE leaves the view unchanged.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            Object obj = payloads.get(0);
            if (obj instanceof Integer) {
                switch ((Integer) obj) {
                    case UPDATE_STATE:
                        holder.numberView.setSelected(item.isSelected);
                        break;
                }
            }
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView numberView;
        private ResNumberBean numberBean;

        ViewHolder(View itemView) {
            super(itemView);

            numberView = itemView.findViewById(R.id.number);

            itemView.setOnClickListener(v -> {
                if (!numberBean.isSelected) {
                    // The cache value is written before the event is posted, so it is already in
                    // place when the event goes out.
                    CacheManager.putString("numberType", "pop");
                    numberView.setSelected(true);
                    numberBean.isSelected = true;
                    // getBindingAdapterPosition gives the item's current position in the adapter
                    // at click time, not the position it had when it was bound.
                    RxBus.getDefault().post(new PlayEvent(numberBean, getBindingAdapterPosition()));

                } else {
                    ToastUtils.showShort("正在播放本集");
                }

            });
        }
    }

}
