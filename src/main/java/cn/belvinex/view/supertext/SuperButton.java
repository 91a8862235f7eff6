package cn.belvinex.view.supertext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's shape button; its shape comes from the background set in the layout.
 */
public class SuperButton extends AppCompatButton {

    /**
     * Only these two constructors; inflating from a layout uses the two-argument one.
     */
    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
