/*
 * Wraps a context with the theme overlay named by the materialThemeOverlay attribute, resolved
 * from the view's attributes and default style. When an overlay is found and the context is not
 * already a ContextThemeWrapper using it, a new wrapper is made, and any android:theme or
 * app:theme from the same attributes is applied on top. Otherwise the context is returned
 * unchanged.
 */
package com.google.android.material.theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

public class MaterialThemeOverlay {
    private static final int[] MATERIAL_THEME_OVERLAY_ATTRS = new int[]{R.attr.materialThemeOverlay};
    private static final int[] THEME_ATTRS = new int[]{android.R.attr.theme, R.attr.theme};

    private static int resolveMaterialThemeOverlayId(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, MATERIAL_THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // Index 0 is the only attribute requested; 0 means no overlay was set.
        int resourceId = array.getResourceId(0, 0);
        array.recycle();
        return resourceId;
    }

    private static int resolveThemeOverlayId(Context context, AttributeSet attributeSet) {
        TypedArray array = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
        int androidThemeId = array.getResourceId(0, 0);
        int appThemeId = array.getResourceId(1, 0);
        array.recycle();
        // android:theme wins when both are set; app:theme is the fallback, and 0 means neither was
        // given.
        if (androidThemeId == 0) {
            androidThemeId = appThemeId;
        }
        return androidThemeId;
    }

    public static Context wrap(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        int overlayId = MaterialThemeOverlay.resolveMaterialThemeOverlayId(context, attributeSet, defStyleAttr, defStyleRes);
        // Prevents wrapping twice when the context already carries this exact overlay, as when
        // wrap is called again on its own result.
        boolean alreadyApplied = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == overlayId;
        if (overlayId != 0 && !alreadyApplied) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, overlayId);
            int themeId = MaterialThemeOverlay.resolveThemeOverlayId(context, attributeSet);
            if (themeId != 0) {
                // Applied after the overlay with force true, so values from the view's own theme
                // attribute replace those of the overlay.
                wrapper.getTheme().applyStyle(themeId, true);
            }
            return wrapper;
        }
        return context;
    }
}
