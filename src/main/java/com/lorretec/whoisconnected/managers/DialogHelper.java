/*
 * Builds the progress dialog in code, with no layout file: a horizontal row holding an
 * indeterminate spinner and the message, set as the view of an AlertDialog. Each show first
 * dismisses the dialog held before, and each dismiss drops the held reference, so this one
 * instance never holds more than one dialog.
 */
package com.lorretec.whoisconnected.managers;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Singleton holding the one progress dialog on screen: a spinner with a message. Showing another
 * replaces the one before.
 */
public class DialogHelper {

    private static DialogHelper instance;

    /**
     * Keeps the last shown dialog, and with it that dialog's context, until the next show or
     * dismiss.
     */
    private AlertDialog progressDialog;

    private DialogHelper() {
    }

    /* Singleton Instance */
    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public void showProgressDialog(Context context, String title, String message, boolean cancelable) {
        dismissProgressDialog();

        // 24 dp in pixels: at density 2.0 this is 48 px, and at 1.5 it is 36 px.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);

        TextView messageText = new TextView(context);
        messageText.setText(message);
        // Left padding only, to space the text away from the spinner.
        messageText.setPadding(padding, 0, 0, 0);
        layout.addView(messageText);

        // With cancelable true, the user can close the dialog with back, and progressDialog still
        // points at it until the next show or dismiss.
        progressDialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setCancelable(cancelable)
                .create();
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // isShowing skips a dialog that the user already closed; the reference is dropped either
        // way.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }
}
