/*
 * Shows a web page, given by the "url" intent extra, in an embedded WebView with JavaScript, zoom
 * and wide-viewport layout turned on. A private WebViewClient reacts to finished loads by updating
 * the progress bar and save button on the shared binding. The back key walks the WebView's history
 * before it leaves the activity, and the WebView is destroyed along with the activity.
 */
package com.lorretec.whoisconnected.views.activities;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.RouterSettingsBinding;
import com.lorretec.whoisconnected.managers.Navigator;
import com.lorretec.whoisconnected.helpers.AppUtils;

public class RouterSettingsActivity extends AppCompatActivity {

    private final String tag = RouterSettingsActivity.class.getSimpleName();

    private RouterSettingsBinding binding;

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebView() {
        // Any exception while configuring or loading is logged under the class name and swallowed,
        // so the activity stays open with whatever settings were applied before the failure.
        try {
            WebSettings settings = binding.webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportZoom(true);
            settings.setBuiltInZoomControls(true);
            settings.setDisplayZoomControls(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setLoadsImagesAutomatically(true);
            // Setting web client
            RouterPageClient client = new RouterPageClient();
            binding.webView.setWebViewClient(client);
            // Without a "url" extra no page is requested and the WebView stays empty.
            if (getIntent() != null && getIntent().hasExtra("url")) {
                binding.webView.loadUrl(getIntent().getStringExtra("url"));
            }
        } catch (Exception e) {
            Log.e(tag, "setUpWebView: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and only closes the activity
        // once there is no earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_router_settings);
        binding.setActivity(this);
        setUpWebView();
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources before the activity itself is torn down.
        binding.webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void openRouters() {
        Navigator.getInstance().startActivity(this, RoutersActivity.class, false);
    }

    /**
     * Hides the progress bar once a page has loaded and shows the save button.
     */
    private class RouterPageClient extends WebViewClient {
        @Override
        public void onLoadResource(WebView view, String url) {

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            binding.progressBar.setVisibility(View.GONE);
            if (!url.equals("http://0.0.0.0/") && binding.saveButton.getVisibility() == View.GONE) {
                binding.saveButton.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
    }
}
