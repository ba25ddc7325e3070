/*
 * Lets the user pick the app language and turn a recurring reminder on or off, keeping both
 * choices in Preferences. The switch drives WorkScheduler and the stored reminder flag together. A
 * language chosen in the dialog is saved, applied and flagged for restart, and then the screen
 * closes.
 */
package com.lorretec.whoisconnected.views.activities;

import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.ActivitySettingsBinding;
import com.lorretec.whoisconnected.managers.Preferences;
import com.lorretec.whoisconnected.managers.WorkScheduler;
import com.lorretec.whoisconnected.helpers.AppUtils;

public class SettingsActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private ActivitySettingsBinding binding;

    /**
     * Takes a position in the language list; when getLanguageCode gives null, nothing is saved and
     * the screen stays open.
     */
    private void applyLanguage(int position) {
        String code = AppUtils.getLanguageCode(position);
        if (code != null) {
            Preferences.getInstance().putString(getString(R.string.language), code);
            AppUtils.applyLanguage(getBaseContext());
            Preferences.getInstance().putBoolean(getString(R.string.restart), true);
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        WorkScheduler scheduler = WorkScheduler.getInstance();
        if (isChecked) {
            scheduler.scheduleRecurringWork(this);
        } else {
            scheduler.cancelRecurringWork(this);
        }
        // Written after scheduling so the flag mirrors the switch; onCreate reads it back to set
        // the switch.
        Preferences.getInstance().putBoolean(getString(R.string.reminder), isChecked);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);
        binding.setActivity(this);
        binding.notificationSwitch.setChecked(Preferences.getInstance().getBoolean(getString(R.string.reminder)));
        if (Preferences.getInstance().contains(getString(R.string.language))) {
            binding.labelText.setText(AppUtils.getLanguageName(this, Preferences.getInstance().getString(getString(R.string.language))));
        }
        // The listener is attached only after the stored value is set, so restoring the switch
        // does not schedule or cancel work.
        binding.notificationSwitch.setOnCheckedChangeListener(this);
    }

    public void showLanguageDialog() {
        // With no stored language the dialog preselects the first entry.
        int selected = 0;
        if (Preferences.getInstance().contains(getString(R.string.language))) {
            selected = AppUtils.getLanguageIndex(Preferences.getInstance().getString(getString(R.string.language)));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.select_language);
        // which is a position in R.array.languages handed to getLanguageCode, so both must list
        // languages in the same order; the dialog is dismissed before applyLanguage closes the
        // activity.
        builder.setSingleChoiceItems(R.array.languages, selected, (dialog, which) -> {
            dialog.dismiss();
            applyLanguage(which);
        });
        builder.show();
    }
}
