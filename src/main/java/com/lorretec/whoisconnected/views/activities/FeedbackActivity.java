/*
 * Collects feedback from four improvement checkboxes and a free-text description, and hands it to
 * an email app through a chooser. sendFeedback rejects a form with no box checked and blank text.
 * Otherwise it builds a body from the checked items and the description and sends it with the
 * package name in the subject.
 */
package com.lorretec.whoisconnected.views.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.FeedbackBinding;
import com.lorretec.whoisconnected.helpers.AppUtils;

public class FeedbackActivity extends AppCompatActivity {
    /*Instance Fields ----------------------------------------------------------------------------*/
    private FeedbackBinding binding;

    /*Lifecycle ----------------------------------------------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.applyLanguage(this);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /*Public Methods -----------------------------------------------------------------------------*/

    public void sendFeedback() {
        // Because of trim, a description of only spaces counts as empty, and such a form is
        // rejected like an empty one.
        if (!binding.designCheckBox.isChecked() && !binding.experienceCheckBox.isChecked() &&
                !binding.functionalityCheckBox.isChecked() && !binding.performanceCheckBox.isChecked() &&
                TextUtils.isEmpty(binding.descriptionInput.getText().toString().trim())) {
            Toast.makeText(FeedbackActivity.this, R.string.invalid_feedback,
                    Toast.LENGTH_SHORT).show();
        } else {
            // Each checked box adds its phrase on its own line, in the order design, experience,
            // functionality, performance.
            String text = "";

            if (binding.designCheckBox.isChecked()) {
                text += getString(R.string.by_improving_design) + "\n";
            }

            if (binding.experienceCheckBox.isChecked()) {
                text += getString(R.string.by_improving_experience) + "\n";
            }

            if (binding.functionalityCheckBox.isChecked()) {
                text += getString(R.string.by_improving_functionality) + "\n";
            }

            if (binding.performanceCheckBox.isChecked()) {
                text += getString(R.string.by_improving_performance) + "\n";
            }

            // The description follows after an extra line break, under its prompt. The untrimmed
            // text is used, so the spaces the user typed are kept.
            if (!TextUtils.isEmpty(binding.descriptionInput.getText().toString().trim())) {
                text += "\n" + getString(R.string.briefly_describe_feedback);
                text += "\n" + binding.descriptionInput.getText().toString();
            }

            // The final type is message/rfc822, which targets apps that handle email. The
            // recipient goes in as a one-element array, as EXTRA_EMAIL expects.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback) + " (" + getPackageName() + ")");
            i.putExtra(Intent.EXTRA_TEXT, text);
            i.setType("message/rfc822");
            try {
                startActivity(Intent.createChooser(i, getString(R.string.submit_feedback_using)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(FeedbackActivity.this, getString(R.string.no_email_app_installed),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
