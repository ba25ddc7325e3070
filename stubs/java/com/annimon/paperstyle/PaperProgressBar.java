/*
 * Stand-in for com.annimon.paperstyle.PaperProgressBar (library not served from Maven Central): a
 * horizontal progress bar that draws its value.
 */
package com.annimon.paperstyle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class PaperProgressBar extends ProgressBar {

    public PaperProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
