package cn.torrerio.baselibs.widget.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The row CommonAdapter shows in place of its items when loading failed.
 */
public abstract class BaseLoadFailedBinder<VH extends BaseViewHolder> {

    /**
     * CommonAdapter shows this row only after setLoadFailedBinder has registered it.
     */
    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder);
}
