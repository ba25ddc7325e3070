package com.lorretec.whoisconnected.views.activities;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.TitleBinding;
import com.lorretec.whoisconnected.managers.Navigator;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.managers.WorkScheduler;
import com.lorretec.whoisconnected.helpers.AppUtils;

/**
 * Fades in the title, then after 1.5 s opens MainActivity unless the activity left the foreground
 * in the meantime.
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * Set by back, pause, stop and destroy, and cleared in onRestart and onResume. The delayed
     * navigation fires only if none of those happened since the activity was last resumed.
     */
    private boolean isInBackground = false;

    /**
     * The key's presence, not its value, guards scheduling, so the recurring work is scheduled
     * once until that preference is removed.
     */
    private void scheduleReminder() {

        // check if reminder has been set or not
        if (!Preferences.getInstance().contains(getString(R.string.reminder))) {

            // schedule the recurring reminder work
            WorkScheduler.getInstance().scheduleRecurringWork(this);

            // set reminder to true
            Preferences.getInstance().putBoolean(
                    getString(R.string.reminder), true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // go to background
        isInBackground = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);
        TitleBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        NotificationManager manager = (NotificationManager) getSystemService(
                Context.NOTIFICATION_SERVICE);

        // clear existing notification if open
        if (manager != null) manager.cancel(1);
        // The fade from 0.4 to full opacity lasts 1500 ms, matching the navigation delay.
        AlphaAnimation anim = new AlphaAnimation(0.4f, 1.0f);
        anim.setDuration(1500);
        anim.setInterpolator(new LinearInterpolator());
        binding.titleText.startAnimation(anim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // go to background
        isInBackground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // go to background
        isInBackground = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // back in foreground
        isInBackground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // back in foreground, also after a pause without a stop
        isInBackground = false;

        // move to the main activity after the splash time completes
        new Handler().postDelayed(() -> {

            if (!isInBackground) {

                // after delay set up the reminder
                scheduleReminder();

                Navigator.getInstance().startActivity(SplashActivity.this,
                        MainActivity.class, true);
            }
        }, 1500);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // go to background
        isInBackground = true;
    }
}
