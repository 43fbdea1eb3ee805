/*
 * Full-screen overlay where the user mixes an RGB colour with three seek bars, then picks it or
 * cancels through ColorPickerListener. The constructor splits the starting colour into red, green
 * and blue fields. The seek bars and the preview swatch share those fields. createView sizes the
 * overlay to the real display, inflates the layout and sets each bar's progress from its
 * component. Moving a bar updates its component and repaints the swatch. Neither button detaches
 * the overlay itself.
 */
package app.screenrecorder.widgets;

import ab.screenrecorder.R;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;

public final class ColorPickerOverlay extends OverlayWidget implements SeekBar.OnSeekBarChangeListener {
  private int width;
  private int height;
  private View colorView;
  private int red;
  private int green;
  private int blue;
  private final ColorPickerListener listener;

  public ColorPickerOverlay(final int color, final ColorPickerListener colorPickerListener) {
    // Alpha is dropped, and the result is rebuilt with Color.rgb, so it comes back opaque: a
    // half-transparent 0x80FF0000 is reported as 0xFFFF0000.
    red = Color.red(color);
    green = Color.green(color);
    blue = Color.blue(color);
    listener = colorPickerListener;
    // Fixed in place, since the base drag listener ignores moves when draggable is false.
    this.draggable = false;
  }

  /**
   * Needs createView to have run first, because colorView is only assigned there.
   */
  private void updateColor() {
    colorView.setBackgroundColor(Color.rgb(red, green, blue));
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
    // Real metrics include system decorations, so the overlay covers the whole screen; getWidth
    // and getHeight return 0 until this runs.
    width = displayMetrics.widthPixels;
    height = displayMetrics.heightPixels;

    View colorPicker = View.inflate(context, R.layout.view_overlay_color_picker, null);
    colorView = colorPicker.findViewById(R.id.color);
    updateColor();
    SeekBar seekBar = (SeekBar) colorPicker.findViewById(R.id.sb_red);
    // The listener is attached before setProgress, but that call reports fromUser as false, so the
    // initial values never reach the component fields.
    seekBar.setOnSeekBarChangeListener(this);
    seekBar.setProgress(red);
    seekBar = (SeekBar) colorPicker.findViewById(R.id.sb_green);
    seekBar.setOnSeekBarChangeListener(this);
    seekBar.setProgress(green);
    seekBar = (SeekBar) colorPicker.findViewById(R.id.sb_blue);
    seekBar.setOnSeekBarChangeListener(this);
    seekBar.setProgress(blue);

    colorPicker.findViewById(R.id.select).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Built from the current components, so the colour reflects every drag since the view was
        // created.
        int selectedColor = Color.rgb(red, green, blue);
        listener.onColorSelected(selectedColor);
      }
    });
    colorPicker.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onCancel();
      }
    });

    return colorPicker;
  }

  @Override
  public final int getHeight() {
    return height;
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    // Only user drags change a component; programmatic progress changes are skipped.
    if (fromUser) {
      int id = seekBar.getId();
      if (id == R.id.sb_red) {
        red = progress;
      } else if (id == R.id.sb_blue) {
        blue = progress;
      } else if (id == R.id.sb_green) {
        green = progress;
      }
      updateColor();
    }
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  public static interface ColorPickerListener {
    void onColorSelected(@ColorInt int color);

    void onCancel();
  }
}
