package xyz.doikki.videocontroller.component.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.cache.CacheManager;
import me.drakeet.multitype.ItemViewBinder;
import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.bean.ScreenScaleBean;
import xyz.doikki.videocontroller.event.ScaleEvent;

/**
 * 画面比例列表: a tap stores the scale under "scale" (the highlighted row) and posts ScaleEvent.
 */
public class ScaleViewBinder extends ItemViewBinder<ScreenScaleBean, ScaleViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.dkplayer_item_select, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ScreenScaleBean bean) {
        holder.bean = bean;
        holder.textView.setText(bean.getName());
        // A row is highlighted only when the stored string equals its scale's decimal form, e.g.
        // scale 3 matches "3".
        holder.textView.setSelected(String.valueOf(bean.getScale()).equals(CacheManager.getString("scale")));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private ScreenScaleBean bean;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.select_item);
            itemView.setOnClickListener(v -> {
                // Store before notifyDataSetChanged, so the rebind highlights the new row; then
                // the event applies the scale.
                CacheManager.putString("scale", String.valueOf(bean.getScale()));
                getAdapter().notifyDataSetChanged();
                RxBus.getDefault().post(new ScaleEvent(bean.getScale()));
            });
        }
    }
}
