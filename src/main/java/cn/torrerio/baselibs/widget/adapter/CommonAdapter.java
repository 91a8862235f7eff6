package cn.torrerio.baselibs.widget.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * MultiType adapter that can also show skeleton rows until its items arrive, or one "load
 * failed" row in their place.
 */
public class CommonAdapter extends MultiTypeAdapter {

    /** The item that stands for the "load failed" row. */
    static final class LoadFailed {
    }

    /** The item that stands for one skeleton row. */
    static final class Skeleton {
        /**
         * All skeleton rows in one list use the same layout.
         */
        final int layoutId;

        Skeleton(int layoutId) {
            this.layoutId = layoutId;
        }
    }

    private boolean skeletonShown;

    public CommonAdapter() {
        register(Skeleton.class, new ItemViewBinder<Skeleton, BaseViewHolder>() {
            @NonNull
            @Override
            protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                // The layout is read from the first item. This holds because bindSkeletonScreen
                // fills the list with skeletons of a single layout.
                return new BaseViewHolder(inflater.inflate(((Skeleton) getItems().get(0)).layoutId, parent, false));
            }

            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull Skeleton item) {
            }
        });
    }

    /**
     * Enabled, the RecyclerView restores its scroll position when recreated; disabled, it starts
     * from the top.
     */
    public void setScrollSaveStrategyEnabled(boolean enabled) {
        // PREVENT keeps the RecyclerView from applying saved state while it is set.
        setStateRestorationPolicy(enabled ? StateRestorationPolicy.ALLOW : StateRestorationPolicy.PREVENT);
    }

    @SuppressWarnings("unchecked")
    public void setLoadFailedBinder(BaseLoadFailedBinder binder) {
        register(LoadFailed.class, new ItemViewBinder<LoadFailed, BaseViewHolder>() {
            @NonNull
            @Override
            protected BaseViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                return binder.onCreateViewHolder(inflater, parent);
            }

            @Override
            protected void onBindViewHolder(@NonNull BaseViewHolder holder, @NonNull LoadFailed item) {
                binder.onBindViewHolder(holder);
            }
        });
    }

    /**
     * Shows the load-failed binder's row in place of the items.
     */
    public void showLoadFailed() {
        // A new list replaces every item, skeleton rows included.
        List<Object> items = new ArrayList<>();
        items.add(new LoadFailed());
        setItems(items);
        notifyDataSetChanged();
    }

    /**
     * Shows count rows of the given layout until items are set.
     */
    public void bindSkeletonScreen(RecyclerView recyclerView, int layoutId, int count) {
        // The adapter attaches itself, so the caller need not set it first.
        if (recyclerView.getAdapter() != this) {
            recyclerView.setAdapter(this);
        }
        // Only an empty adapter gets skeleton rows, so data already shown stays. A count of 0
        // gives an empty list that is still marked as skeleton.
        if (getItems().isEmpty()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                items.add(new Skeleton(layoutId));
            }
            setItems(items);
            // This is set after setItems, because setItems clears it.
            skeletonShown = true;
            notifyDataSetChanged();
        }
    }

    @Override
    public void setItems(@NonNull List<?> items) {
        // Any new items, including those from addItems, end skeleton mode.
        skeletonShown = false;
        super.setItems(items);
    }

    /**
     * Adds items after the current ones (skeleton rows make way for them).
     */
    public void addItems(List<?> items) {
        // A new list is built, so the list given earlier to setItems is never changed.
        List<Object> all = new ArrayList<>();
        if (!skeletonShown) {
            // Skeleton rows are dropped, not kept ahead of the new items.
            all.addAll(getItems());
        }
        all.addAll(items);
        // The RecyclerView is not notified here; callers do that.
        setItems(all);
    }
}
