/*
 * Image button that records which visibility its callers asked for, apart from visibility changes
 * made internally. Public setVisibility goes through internalSetVisibility with fromUser true,
 * while internal callers pass false, so the real visibility changes but getUserSetVisibility keeps
 * the last caller's request.
 */
package com.google.android.material.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

@SuppressLint("AppCompatCustomView")
public class VisibilityAwareImageButton
extends ImageButton {
    /**
     * Starts at 0, the value of View.VISIBLE, until a user-originated change arrives.
     */
    private int userSetVisibility;

    public final int getUserSetVisibility() {
        return this.userSetVisibility;
    }

    public final void internalSetVisibility(int visibility, boolean fromUser) {
        super.setVisibility(visibility);
        if (fromUser) {
            this.userSetVisibility = visibility;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        this.internalSetVisibility(visibility, true);
    }

    public VisibilityAwareImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
