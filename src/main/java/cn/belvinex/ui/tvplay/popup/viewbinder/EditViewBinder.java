/*
 * Renders one ResNumberBean as a row of three text fields for its play key, play value and player
 * core. Each edit is written straight back into that bean. Rows are marked not recyclable, so
 * every bound row keeps its own holder and watchers, and typed text reaches only the bean that row
 * was bound to.
 */
package cn.belvinex.ui.tvplay.popup.viewbinder;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torrerio.baselibs.utils.StringUtils;
import cn.belvinex.R;
import cn.belvinex.data.bean.play.ResNumberBean;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class EditViewBinder extends ItemViewBinder<ResNumberBean, EditViewBinder.TitleViewHolder> {

    /**
     * @param resNumberBeanList 剧集编辑
     */
    public EditViewBinder(List<ResNumberBean> resNumberBeanList) {
        this.resNumberBeanList = resNumberBeanList;
    }

    /**
     * This constructor sets only the activity and leaves the list null. The bind method reads
     * neither field, so rows render either way.
     */
    public EditViewBinder(Activity activity) {
        this.activity = activity;
    }

    Activity activity;
    List<ResNumberBean> resNumberBeanList;

    @NonNull
    @Override
    public TitleViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.item_tv_edit, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TitleViewHolder holder, @NonNull ResNumberBean numberBean) {
        //解决RecyclerView条目混乱问题
        holder.setIsRecyclable(false);
        // A field whose bean value counts as empty is left as inflated.
        if (!StringUtils.isEmpty(numberBean.getPlayKey())) {
            holder.etName.setText(numberBean.getPlayKey());
        }
        if (!StringUtils.isEmpty(numberBean.getPlayValue())) {
            holder.etUrl.setText(numberBean.getPlayValue());
        }
        if (!StringUtils.isEmpty(numberBean.getPlayerCore())) {
            holder.etCore.setText(numberBean.getPlayerCore());
        }
        // Watchers are added after the initial setText calls, so filling the fields here does not
        // write back into the bean.
        holder.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change stores the field's whole current text in the bean, so a cleared
                // field leaves an empty string rather than the old value.
                numberBean.setPlayKey(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.etUrl.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numberBean.setPlayValue(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        holder.etCore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                numberBean.setPlayerCore(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_name)
        EditText etName;
        @BindView(R.id.et_url)
        EditText etUrl;
        @BindView(R.id.et_core)
        EditText etCore;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // Views are bound in the constructor, so each holder's EditTexts exist before its
            // first bind.
            ButterKnife.bind(this, itemView);
        }
    }
}
