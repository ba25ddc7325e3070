/*
 * Keeps a TextPaint configured from a TextAppearance and caches the width of text measured with
 * it, for a drawable that owns this helper. The owner implements TextDrawableDelegate and is held
 * only weakly. It is told through onTextSizeChange and onStateChange when a new appearance is
 * applied, and through onTextSizeChange when an asynchronously loaded font arrives or fails. Each
 * of these events sets textWidthDirty, so the next getTextWidth call measures again instead of
 * returning the cached width. Callers set an appearance first, read getTextPaint for drawing, and
 * call updateTextPaintDrawState to reapply the appearance's draw state.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import com.google.android.material.resources.TextAppearance;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextDrawableHelper {
    /**
     * Weak so this helper does not keep the owning drawable reachable; every use calls get() and
     * skips the notification when it returns null.
     */
    private WeakReference<TextDrawableDelegate> delegate;
    /**
     * Starts true so the first getTextWidth call measures.
     */
    private boolean textWidthDirty = true;
    private final TextAppearanceFontCallback fontCallback = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrievalFailed(int reason) {
            TextDrawableHelper.this.textWidthDirty = true;
            TextDrawableDelegate delegate = TextDrawableHelper.this.delegate.get();
            if (delegate != null) {
                delegate.onTextSizeChange();
            }
        }

        @Override
        public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            // Only fonts delivered asynchronously need the dirty flag and notification here;
            // setTextAppearance does both itself after applying an appearance.
            if (synchronous) {
                return;
            }
            TextDrawableHelper.this.textWidthDirty = true;
            TextDrawableDelegate delegate = TextDrawableHelper.this.delegate.get();
            if (delegate != null) {
                delegate.onTextSizeChange();
            }
        }
    };
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float textWidth;
    private TextAppearance textAppearance;

    public TextDrawableHelper(TextDrawableDelegate delegate) {
        // Filled with an empty reference first so the field is never null, even before setDelegate
        // runs.
        this.delegate = new WeakReference<TextDrawableDelegate>(null);
        setDelegate(delegate);
    }

    private float measureTextWidth(CharSequence charSequence) {
        // A null sequence measures as 0; otherwise the whole range 0 to length() is measured with
        // the current paint, so the paint must already carry the appearance's size and typeface.
        return charSequence == null ? 0.0f : this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    public float getTextWidth(String text) {
        // The cache depends only on the dirty flag, not on the text. After measuring "ab", a call
        // with "abcd" returns the width of "ab" unless setTextWidthDirty(true) ran in between.
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        this.textWidth = this.measureTextWidth(text);
        this.textWidthDirty = false;
        return this.textWidth;
    }

    public TextAppearance getTextAppearance() {
        return this.textAppearance;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public void setDelegate(TextDrawableDelegate delegate) {
        this.delegate = new WeakReference<TextDrawableDelegate>(delegate);
    }

    public void setTextAppearance(TextAppearance textAppearance, Context context) {
        // Compares by reference, so passing the same instance again does nothing, while an equal
        // but distinct instance is applied anew.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                // Measure state is applied first, then the delegate's drawable state is copied
                // onto the paint before updateDrawState, so state-dependent values are resolved
                // against the current state.
                textAppearance.updateMeasureState(context, this.textPaint, this.fontCallback);
                TextDrawableDelegate delegate = this.delegate.get();
                if (delegate != null) {
                    this.textPaint.drawableState = delegate.getState();
                }
                textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
                this.textWidthDirty = true;
            }
            // Also runs when the new appearance is null; in that case the paint keeps its previous
            // settings and the cached width is not marked dirty.
            TextDrawableDelegate delegate = this.delegate.get();
            if (delegate != null) {
                delegate.onTextSizeChange();
                delegate.onStateChange(delegate.getState());
            }
        }
    }

    public void setTextWidthDirty(boolean dirty) {
        this.textWidthDirty = dirty;
    }

    public void updateTextPaintDrawState(Context context) {
        // Requires an appearance set earlier; with none, textAppearance is null and this call
        // throws NullPointerException.
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }

    // Notified when the measured text changes and queried for the drawable state.
    public interface TextDrawableDelegate {
        void onTextSizeChange();

        int[] getState();

        boolean onStateChange(int[] state);
    }
}
