package cn.belvinex.ui.play.view;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.torrerio.baselibs.rx.RxBus;
import cn.torrerio.baselibs.utils.ToastUtils;
import cn.belvinex.R;
import cn.belvinex.event.CommentEvent;

import com.lxj.xpopup.core.BottomPopupView;

/**
 * The comment box at the bottom of the play screen; 发送 posts CommentEvent with the text.
 */
public class PlayerEditTextBottomPopup extends BottomPopupView {

    public PlayerEditTextBottomPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.player_edit_text_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        EditText etComment = findViewById(R.id.et_comment);
        // The popup stays open after sending, and the text is not cleared.
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Trimmed first, so input of only spaces counts as empty and posts nothing.
            String content = etComment.getText().toString().trim();
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入评论内容");
            } else {
                RxBus.getDefault().post(new CommentEvent(content));
            }
        });
    }
}
