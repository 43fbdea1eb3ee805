// Stand-in for support-v4 DrawerLayout: a FrameLayout whose start-gravity children are the drawer, shown when open and hidden when closed; BACK closes an open drawer.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private boolean open;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusableInTouchMode(true);
    }

    public boolean isDrawerOpen(int gravity) {
        // Gravity is ignored and one flag serves all drawers; the library checks the drawer at
        // that gravity.
        return open;
    }

    public void openDrawer(int gravity) {
        // No slide and no error without a start child; the library throws then.
        setDrawerVisible(true);
    }

    public void closeDrawer(int gravity) {
        setDrawerVisible(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && open) {
            event.startTracking();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && open) {
            closeDrawer(Gravity.START);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    private void setDrawerVisible(boolean visible) {
        open = visible;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
            if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
                    && (Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK)
                       == Gravity.getAbsoluteGravity(Gravity.START, getLayoutDirection())) {
                child.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }
}
