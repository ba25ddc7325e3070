package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import java.lang.ref.WeakReference;

import f.a.b.b.y.d_2;
import f.a.b.b.y.f_2;

/**
 * Measures text with a shared paint and caches the width until something marks it dirty. The
 * delegate is held weakly, so every use of it checks for null first.
 */
public class TextDrawableHelper {
    private WeakReference<b> e;
    /**
     * Starts dirty so the first getTextWidth call always measures.
     */
    private boolean textWidthDirty = true;
    private final f_2 fontCallback = new f_2() {
        @Override // f.a.b.b.y.f_2
        public void a(int reason) {
            // Any font event invalidates the cached width, and the delegate, if still alive, is
            // told about it.
            TextDrawableHelper.this.textWidthDirty = true;
            b delegate = (b) TextDrawableHelper.this.e.get();
            if (delegate != null) {
                delegate.a();
            }
        }

        @Override // f.a.b.b.y.f_2
        public void a(Typeface typeface, boolean synchronous) {
            // Synchronous deliveries neither mark the width dirty nor notify. Only asynchronous
            // ones do, and setTextAppearance marks the width dirty itself afterwards.
            if (synchronous) {
                return;
            }
            TextDrawableHelper.this.textWidthDirty = true;
            b delegate = (b) TextDrawableHelper.this.e.get();
            if (delegate != null) {
                delegate.a();
            }
        }
    };
    private final TextPaint textPaint = new TextPaint(1);
    private float textWidth;
    private d_2 textAppearance;

    public TextDrawableHelper(b delegate) {
        // Starts as an empty reference, so the field is never null even before a delegate is set.
        this.e = new WeakReference<b>(null);
        a(delegate);
    }

    private float measureTextWidth(CharSequence charSequence) {
        // A null sequence measures as 0 rather than failing.
        return charSequence == null ? 0.0f : this.textPaint.measureText(charSequence, 0, charSequence.length());
    }

    /**
     * While not dirty, this returns the cached width whatever text is passed. Callers must set the
     * width dirty when the text changes.
     */
    public float getTextWidth(String text) {
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        this.textWidth = this.measureTextWidth(text);
        this.textWidthDirty = false;
        return this.textWidth;
    }

    public d_2 getTextAppearance() {
        return this.textAppearance;
    }

    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public void a(b delegate) {
        this.e = new WeakReference<b>(delegate);
    }

    public void setTextAppearance(d_2 textAppearance, Context context) {
        // Compares by identity, so passing the same instance again does nothing. Passing null
        // still notifies the delegate but leaves the paint untouched.
        if (this.textAppearance != textAppearance) {
            this.textAppearance = textAppearance;
            if (textAppearance != null) {
                textAppearance.c(context, this.textPaint, this.fontCallback);
                b delegate = this.e.get();
                if (delegate != null) {
                    // The paint takes the delegate's current state between the two calls, so the
                    // second call runs with it in place.
                    this.textPaint.drawableState = delegate.getState();
                }
                textAppearance.b(context, this.textPaint, this.fontCallback);
                this.textWidthDirty = true;
            }
            b delegate = this.e.get();
            if (delegate != null) {
                delegate.a();
                delegate.onStateChange(delegate.getState());
            }
        }
    }

    public void setTextWidthDirty(boolean dirty) {
        this.textWidthDirty = dirty;
    }

    /**
     * Requires a text appearance to have been set; with none this throws a NullPointerException.
     */
    public void updateTextPaintDrawState(Context context) {
        this.textAppearance.b(context, this.textPaint, this.fontCallback);
    }

    // Notified when the measured text changes and queried for the drawable state.
    public interface b {
        void a();

        int[] getState();

        boolean onStateChange(int[] state);
    }
}
