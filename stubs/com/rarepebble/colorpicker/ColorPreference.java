// Stand-in for rarepebble colorpicker ColorPreference: a dialog with a #AARRGGBB field and swatches; stores the colour as an int.
package com.rarepebble.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * In place of the library's picker view, the dialog offers a #AARRGGBB text field and seven
 * swatches; on OK the text goes through Color.parseColor, and text it rejects closes the dialog
 * with nothing stored.
 */
public class ColorPreference extends DialogPreference {
    private static final int[] SWATCHES = {Color.WHITE, Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.TRANSPARENT};
    private int defaultColor;
    private EditText field;

    public ColorPreference(Context context) {
        this(context, null);
    }

    public ColorPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        defaultColor = a.getColor(index, 0);
        return defaultColor;
    }

    @Override
    protected View onCreateDialogView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        field = new EditText(getContext());
        field.setId(android.R.id.edit);
        field.setText(String.format("#%08X", getPersistedInt(defaultColor)));
        root.addView(field);
        LinearLayout row = new LinearLayout(getContext());
        for (final int c : SWATCHES) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(c);
            swatch.setOnClickListener(v -> field.setText(String.format("#%08X", c)));
            row.addView(swatch, new LinearLayout.LayoutParams(0, 96, 1));
        }
        root.addView(row);
        return root;
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (!positiveResult) return;
        int color;
        try {
            color = Color.parseColor(field.getText().toString().trim());
        } catch (IllegalArgumentException e) {
            return;
        }
        if (callChangeListener(color)) {
            persistInt(color);
            notifyChanged();
        }
    }
}
