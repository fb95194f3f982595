/*
 * LinearLayout with no added behavior; it offers only the two-argument constructor that XML
 * inflation uses.
 */
package com.example.mvplibrary.view.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NestLinearLayout extends LinearLayout {
    public NestLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
