// Stand-in for Play services PlusOneButton: a "+1" button that hands the Play services +1 intent for its URL to the click listener.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

public class PlusOneButton extends FrameLayout {
    public interface OnPlusOneClickListener {
        void onPlusOneClick(Intent intent);
    }

    /** url */
    public String a;
    /** activity request code */
    public int b;
    private OnPlusOneClickListener listener;

    public PlusOneButton(Context context) {
        super(context);
    }

    public void setOnPlusOneClickListener(OnPlusOneClickListener listener) {
        this.listener = listener;
    }

    /** initialize: (re)builds the button for the current url */
    public void a(Context context) {
        removeAllViews();
        Button button = new Button(context);
        button.setText("+1");
        button.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Intent intent = new Intent("com.google.android.gms.plus.action.PLUS_ONE")
                    .setPackage("com.google.android.gms")
                    .setData(Uri.parse(a));
                if (listener != null) {
                    listener.onPlusOneClick(intent);
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).startActivityForResult(intent, b);
                }
            }
        });
        addView(button);
    }
}
