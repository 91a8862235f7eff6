/*
 * Supplies the list row shown when loading fails: it inflates a failure layout and fills it with
 * the load-failed string text. Each bind reloads the shared config field, and the row's click
 * listener reads that field at tap time to open the configured error URL through an ACTION_VIEW
 * intent, showing a short toast if the launch throws.
 */
package cn.belvinex.widget.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.torrerio.baselibs.app.BaseApplication;
import cn.torrerio.baselibs.utils.StringUtils;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.torrerio.baselibs.widget.adapter.BaseLoadFailedBinder;
import cn.torrerio.baselibs.widget.adapter.BaseViewHolder;
import cn.belvinex.R;
import cn.belvinex.data.bean.ConfigBean;
import cn.belvinex.util.DataDecryptUtils;

public class MyLoadFailedBinder extends BaseLoadFailedBinder<MyLoadFailedBinder.LoadFailedHolder> {

    /**
     * Shared by every holder this binder binds, so a click uses whatever config the latest bind
     * loaded.
     */
    ConfigBean config;
    @Override
    protected LoadFailedHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.common_item_load_failed, parent, false);
        return new LoadFailedHolder(v);
    }

    @Override
    protected void onBindViewHolder(LoadFailedHolder holder) {
        config = DataDecryptUtils.getConfig();

        holder.tvLoadFailed.setText(holder.tvLoadFailed.getContext().getText(R.string.load_failed));



        // Tapping the failed item opens the configured error page in an external viewer
        holder.itemView.setOnClickListener(v -> {
            // A null config or an empty error URL makes the tap do nothing.
            if(config!=null&&!StringUtils.isEmpty(config.getErrorUrl())){
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(config.getErrorUrl()));
                    // The launch uses the application context rather than an Activity, which
                    // Android requires to carry this flag.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }catch (Exception e){
                    // Covers cases such as no installed app handling the URI, so the tap shows a
                    // toast instead of crashing.
                    e.printStackTrace();
                    ToastUtils.showShort("无法跳转,请联系邮箱contact@mail.example");
                }
            }
        });

    }

    class LoadFailedHolder extends BaseViewHolder {


        TextView tvLoadFailed;
        TextView tvFailed;

        public LoadFailedHolder(View itemView) {
            super(itemView);

            tvLoadFailed = itemView.findViewById(R.id.tv_load_failed);
            tvFailed=itemView.findViewById(R.id.tv_failed);

        }

    }
}
