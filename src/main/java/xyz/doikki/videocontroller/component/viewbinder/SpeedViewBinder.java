package xyz.doikki.videocontroller.component.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.SpUtils;
import me.drakeet.multitype.ItemViewBinder;
import xyz.doikki.videocontroller.R;
import xyz.doikki.videocontroller.event.SpeedEvent;

/**
 * 倍速列表: a tap stores the speed under "videoSpeed" (the highlighted row) and posts SpeedEvent.
 */
public class SpeedViewBinder extends ItemViewBinder<Float, SpeedViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.dkplayer_item_select, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Float speed) {
        holder.speed = speed;
        // Float concatenation gives labels like "2.0X", not "2X".
        holder.textView.setText(speed + "X");
        // Matches only when the stored string has Float's own form, e.g. "1.5"; another form
        // highlights no row.
        holder.textView.setSelected(String.valueOf(speed).equals(SpUtils.getInstance().decodeString("videoSpeed")));
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;
        private Float speed;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.select_item);
            itemView.setOnClickListener(v -> {
                // Stored first, so the rebind from notifyDataSetChanged already shows the new row
                // as selected.
                SpUtils.getInstance().encode("videoSpeed", String.valueOf(speed));
                getAdapter().notifyDataSetChanged();
                RxBus.getDefault().post(new SpeedEvent(speed));
            });
        }
    }
}
