package cn.torrerio.baselibs.widget.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter's binders and the load-failed binder all share this one holder type.
     */
    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
