/*
 * FrameLayout subclass with no behaviour of its own. Its three constructors only pass through to
 * FrameLayout, so it can be built from code or inflated from XML with attributes and a style.
 */
package appView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Container of the game screen's barrage input (keyboard_layout). The code only looks it up.
 */
public class KeyboardLayout extends FrameLayout {

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
