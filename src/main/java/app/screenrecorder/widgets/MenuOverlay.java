/*
 * Toolbar overlay for drawing mode, with close, undo, redo and change-colour buttons whose clicks
 * go to a MenuListener. createView sizes the bar to half the real display width and 24dp high,
 * inflates the layout, wires each button and tints the colour button with selectedColor.
 * createLayoutParams overrides the base to pin the bar to the top-left corner, using the system
 * error window type and layout flags that let it sit outside normal screen limits.
 */
package app.screenrecorder.widgets;

import ab.screenrecorder.R;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

public final class MenuOverlay extends OverlayWidget {
    /**
     * colorButton is null until createView runs, and selectedColor is read only in createView, so
     * changing it later does not repaint the button by itself.
     */
    public View colorButton;
    public int selectedColor;
    final MenuListener listener;
    private int width;
    private int height;

    public MenuOverlay(final int color, final MenuListener listener) {
        this.selectedColor = color;
        this.listener = listener;
        this.draggable = false;
    }

    @Override
    public final int getWidth() {
        return width;
    }

    @Override
    public final View createView(final Context context) {
        final WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        // Half the display width: a 1080px wide screen gives 540px.
        width = displayMetrics.widthPixels / 2;

        final WindowManager windowManagerHeight = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        final DisplayMetrics displayMetricsHeight = new DisplayMetrics();
        windowManagerHeight.getDefaultDisplay().getRealMetrics(displayMetricsHeight);
        // 24dp in pixels, truncated by the cast: density 3.0 gives 72, and density 1.33 gives
        // 31.92, which becomes 31.
        height = (int) (24 * displayMetricsHeight.density);

        View menu = View.inflate(context, R.layout.view_overlay_menu_draw, null);
        menu.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onClose();
            }
        });
        menu.findViewById(R.id.undo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onUndo();
            }
        });
        menu.findViewById(R.id.redo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onRedo();
            }
        });
        colorButton = menu.findViewById(R.id.change_color);
        colorButton.setBackgroundColor(selectedColor);
        menu.findViewById(R.id.change_color).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChangeColor();
            }
        });

        return menu;
    }

    @Override
    public final int getHeight() {
        return height;
    }

    @Override
    protected final WindowManager.LayoutParams createLayoutParams() {
        // The width and height are set only in createView, which the base attach runs before
        // setupView builds these params. FLAG_NOT_TOUCH_MODAL lets touches outside the bar reach
        // windows behind it.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                getWidth(),
                getHeight(),
                WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                PixelFormat.TRANSLUCENT);
        // The base uses START alone, but this also pins the bar to the top, so both x and y
        // offsets count from the top-left corner.
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        return layoutParams;
    }

    /**
     * Each method is called, with no arguments, from a click handler set in createView.
     */
    public static interface MenuListener {
        void onClose();

        void onUndo();

        void onRedo();

        void onChangeColor();
    }
}
