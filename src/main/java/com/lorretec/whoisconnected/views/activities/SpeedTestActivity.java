package com.lorretec.whoisconnected.views.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.callbacks.ResultHandler;
import com.lorretec.whoisconnected.callbacks.ValueListener;
import com.lorretec.whoisconnected.databinding.ActivitySpeedTestBinding;
import com.lorretec.whoisconnected.database.AppDatabase;
import com.lorretec.whoisconnected.managers.AdManager;
import com.lorretec.whoisconnected.managers.DialogHelper;
import com.lorretec.whoisconnected.models.ScanSettings;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.tasks.SpeedTestTask;
import com.lorretec.whoisconnected.tasks.SpeedTestTask.Direction;
import com.lorretec.whoisconnected.ui.adapter.TestAdapter;
import com.lorretec.whoisconnected.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a download test, then an upload test, and draws a gauge needle from the live rates. It
 * saves each finished pair to the local database and pages through saved results in a history
 * view. View changes made from task callbacks are posted with runOnUiThread.
 */
public class SpeedTestActivity extends AppCompatActivity implements ValueListener, ResultHandler {

    /**
     * Needle angles in degrees from speedToAngle. lastGaugePosition is where the previous
     * animation ended, so each new animation starts from it.
     */
    private int gaugePosition = 0;

    /**
     * Counts deletions; every second one shows an interstitial and the count goes back to 0.
     */
    private int deleteCount = 0;

    private int lastGaugePosition = 0;

    private SpeedTestTask speedTask;

    /**
     * Cleared once the last loaded row has the same id as the row from getLatest(). Set again on
     * every full reload with onLoadMore(-1).
     */
    private boolean hasMoreResults = true;

    private TestAdapter adapter;

    /**
     * Loaded history rows; later pages are appended to the end.
     */
    private List<ScanSettings> results;

    private boolean testRunning = false;

    private ScanSettings currentResult;

    private ScanSettings lastResult;

    private ActivitySpeedTestBinding binding;

    private final String tag = SpeedTestActivity.class.getSimpleName();

    private void showNoInternetDialog() {

        // Initialize a new instance of AlertDialog
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // Set alert dialog title
        alertDialog.setTitle(getString(R.string.info));

        // Set the alert dialog message
        alertDialog.setMessage(getString(R.string.speed_test_requires_internet));

        // Set the alert dialog positive/yes button
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.connect_to_internet),
                (dialog, which) -> { // positive button on clicked
                    // Not every device has an activity for the Wi-Fi settings intent, so a failed
                    // start is logged rather than thrown.
                    try {
                        // Opens Settings
                        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    } catch (Exception e) {
                        Log.e(tag, "activity not found: " + e.getLocalizedMessage());
                    }
        });

        // Set the alert dialog negative/no button
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog, which) -> {
                    alertDialog.dismiss(); // dismiss alert
                });

        // Not cancelable, so it closes only through one of its buttons.
        alertDialog.setCancelable(false);

        // Display the alert dialog on interface
        alertDialog.show();

        // Prevent the button text and icon from Uppercase
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTransformationMethod(null); // allow lowercase
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTransformationMethod(null); // allow lowercase

        // Dialog buttons exist only after show(), so styling them must come after it.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(this, R.color.colorText));
    }

    private void showResultDialog() {

        // Initialize a new instance of AlertDialog
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        LayoutInflater inflater = LayoutInflater.from(this);
        View dialogView = inflater.inflate(R.layout.dialog_speed_test, null);

        AppCompatTextView downloadText = dialogView.findViewById(R.id.download);
        AppCompatTextView uploadText = dialogView.findViewById(R.id.upload);
        AppCompatButton restartButton = dialogView.findViewById(R.id.restart);
        AppCompatButton shareButton = dialogView.findViewById(R.id.share);
        AppCompatButton okButton = dialogView.findViewById(R.id.ok);

        // The dialog is dismissed first, and the test starts after a 500 ms delay.
        restartButton.setOnClickListener((v -> {
            alertDialog.dismiss();
            new Handler().postDelayed(this::toggleSpeedTest, 500);
        }));

        shareButton.setOnClickListener((v -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The shared text reuses the rates already shown in this dialog.
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    getString(R.string.share_speed_test_result,
                            downloadText.getText().toString(),
                            uploadText.getText().toString(),
                            getString(R.string.app_name),
                            getPackageName()));
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, getResources().getText(R.string.share_with)));
        }));

        okButton.setOnClickListener((v -> alertDialog.dismiss()));

        String uploadRate = currentResult.getUpload() + " " +
                getString(R.string.rate_unit);
        String downloadRate = currentResult.getDownload() + " " +
                getString(R.string.rate_unit);

        uploadText.setText(uploadRate);
        downloadText.setText(downloadRate);

        alertDialog.setView(dialogView);

        if(alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }

        // Closes only through restart, share or ok.
        alertDialog.setCancelable(false);

        // Display the alert dialog on interface
        alertDialog.show();

        AdManager.getInstance().showInterstitial(this, 5);
    }

    private void animateNeedle(float oldPosition,
                               float newPosition) {

        if(binding != null) {

            // The pivot is the icon's centre. fillAfter keeps the needle at the end angle instead
            // of snapping back.
            RotateAnimation rotate =
                    new RotateAnimation(oldPosition, newPosition,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);

            rotate.setInterpolator(new LinearInterpolator());
            rotate.setFillAfter(true);

            // Rising moves take 100 ms and falling moves 200 ms.
            if (newPosition > oldPosition) {
                rotate.setDuration(100);
            } else {
                rotate.setDuration(200);
            }

            runOnUiThread(() -> binding.meterIcon.startAnimation(rotate));
        }
    }

    private void updateResultList(List<ScanSettings> sets) {

        // The first call creates the adapter and layout manager; later calls hand the list to the
        // existing adapter.
        if (adapter == null) {
            adapter = new TestAdapter(sets, this);

            binding.resultsList.setLayoutManager(new LinearLayoutManager(this));
            binding.resultsList.setAdapter(adapter);
        } else {

            adapter.updateTests(sets);
        }
    }

    /**
     * Always returns the needle to 0 and the live rate to 0.0. With reset true it also returns the
     * button to idle (tag null, start text, accent chip), clears the rate texts and hides the
     * progress views. With false the test stays marked as running between download and upload.
     */
    private void resetTest(boolean reset) {

        animateNeedle(lastGaugePosition, 0);

        // reset the gauge positions
        gaugePosition = 0;
        lastGaugePosition = 0;

        runOnUiThread(() -> {

            if (reset) {

                testRunning = false;

                binding.testButton.setTag(null);
                binding.rateText.setText(null);
                binding.downloadRateText.setText(null);
                binding.testButton.setText(R.string.start_test);
                binding.progressBar.setVisibility(View.GONE);
                binding.downloadProgress.setVisibility(View.GONE);

                binding.testButton.setBackgroundDrawable(
                        ContextCompat.getDrawable(SpeedTestActivity.this, R.drawable.accent_chip));
            }

            binding.uploadRateText.setText(String.valueOf(0.0));
        });
    }

    /**
     * A banner is loaded only while the view is GONE, so one already showing is not reloaded.
     */
    private void setBannerVisible(boolean visible) {

        if(visible) {
            if(binding.adView.getVisibility() == View.GONE) {

                // Load banner ad
                AdManager.getInstance().loadBanner(binding.adView);
            }
        } else {
            binding.adView.setVisibility(View.GONE);
        }
    }

    public void showHistory() {

        // In history the banner is shown only with at least 5 results.
        if(results != null &&
                results.size() >= 5) {
            setBannerVisible(true);
        } else {
            setBannerVisible(false);
        }

        binding.scrollView.setVisibility(View.GONE);
        binding.resultsLayout.setVisibility(View.VISIBLE);
    }

    public void toggleSpeedTest() {

        // The button's tag marks a running test. Null means idle, so a tap starts a test; any tag
        // means a tap stops and resets.
        if (binding.testButton.getTag() == null) {

            // Without a connection only the dialog is shown, and the button stays idle.
            if(!AppUtils.isOnline(this)) {
                showNoInternetDialog();
            } else {

                testRunning = true;

                binding.testButton.setTag(true);
                binding.testButton.setText(R.string.stop_test);
                binding.downloadProgress.setVisibility(View.VISIBLE);

                binding.testButton.setBackgroundDrawable(
                        ContextCompat.getDrawable(SpeedTestActivity.this, R.drawable.red_chip));

                // start with the download test
                speedTask = new SpeedTestTask(SpeedTestTask.Direction.Download, this);
                speedTask.execute();
            }
        } else {

            // speed test is still running
            if (speedTask != null && testRunning) {

                // stop the task
                speedTask.stop();
            }

            // Resets even when no task is running, so the button always returns to idle.
            resetTest(true);
        }
    }

    /**
     * Maps a speed to a needle angle, with steeper slopes at low speeds; the int cast truncates
     * fractions. Examples: 0.5 gives 15, 5 gives 60, 10 gives 90, 20 gives 120, 40 gives 165, 75
     * gives 210, and 100 or more gives 240. Just above 1.0 the angle steps from 30 to 36. Only NaN
     * reaches the final 0, and a negative speed gives a negative angle.
     */
    public int speedToAngle(double speed) {

        return speed <= 1.0 ? (int) (speed * 30) :
                speed <= 10.0 ? 30 + (int) (speed * 6) :
                speed <= 30.0 ? 90 + (int) ((speed - 10) * 3) :
                speed <= 50.0 ? 150 + (int) ((speed - 30) * 1.5) :
                speed <= 100.0 ? 180 + (int) ((speed - 50) * 1.2) :
                speed > 100.0 ? 180 + 60 :
                        0;
    }

    /**
     * Called with a direction's final rate. Download completion starts the upload task. Upload
     * completion saves the result, shows the result dialog and reloads history.
     */
    @Override
    public void onFinalRate(Direction direction, float value) {

        if(currentResult == null) {
            currentResult = new ScanSettings();
        }

        if(direction == Direction.Download) {

            Logger.logInfo(tag, "download speed test completed");

            currentResult.setDownload(value);

            // False keeps the button in its running state while the upload test follows.
            resetTest(false);

            runOnUiThread(() -> {

                String downloadRate = currentResult.getDownload() + " " +
                        getString(R.string.rate_unit);

                binding.downloadRateText.setText(downloadRate);
                binding.downloadProgress.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
            });

            // run another test for checking upload speed
            speedTask = new SpeedTestTask(Direction.Upload, this);
            speedTask.execute();
        } else {

            Logger.logInfo(tag, "upload speed test completed");

            currentResult.setUpload(value);
            currentResult.setDateTime(AppUtils.getCurrentTimestamp());
            currentResult.setType(AppUtils.getNetworkType(this));

            runOnUiThread(() -> {

                String uploadRate = currentResult.getUpload() + " " +
                        getString(R.string.rate_unit);

                binding.rateText.setText(uploadRate);

                // The full reset waits 1 s, so the final upload rate stays visible briefly before
                // being cleared.
                new Handler().postDelayed(() -> resetTest(true), 1000);
            });

            // The insert runs off the main thread. The dialog and the reload wait for it, so the
            // reload includes the new row.
            new Thread(() -> {  // run the operation on a worker thread

                // insert the current value to the local database
                AppDatabase.getInstance().getTestDao().insertTest(currentResult);

                // run on UI thread
                runOnUiThread(() -> {

                    // Skips the dialog if the activity began finishing while the insert ran.
                    if(!isFinishing()) {
                        showResultDialog();
                    }

                    // A full reload, so the saved result appears and paging starts over.
                    onLoadMore(-1);
                });

            }).start();
        }
    }

    /**
     * Error path for either direction: the whole test is reset and a generic toast is shown, and
     * no further direction is started.
     */
    @Override
    public void onTestError(Direction direction, String value) {

        if(direction == Direction.Download) {
            Log.e(tag, "download speed test onError: " + value);
        } else {
            Log.e(tag, "upload speed test onError: " + value);
        }

        resetTest(true);

        runOnUiThread(() -> Toast.makeText(this,
                getText(R.string.something_went_wrong), Toast.LENGTH_LONG).show());
    }

    /**
     * Deletes one saved result. The row is removed from the database on a worker thread, then from
     * the in-memory list after a 500 ms delay.
     */
    @Override
    public void onDeleteTest(ScanSettings result) {

        DialogHelper.getInstance().showProgressDialog(this, null,
                getString(R.string.deleting_test_result), false);

        new Thread(() -> {  // run the operation on a worker thread

            // delete the result from the local database
            AppDatabase.getInstance().getTestDao().deleteTest(result);

            // run on UI thread
            runOnUiThread(() -> new Handler().postDelayed(() -> {
                // remove the deleted result from the list of results
                this.results.remove(result);
                // dissmiss dialog
                DialogHelper.getInstance().dismissProgressDialog();
                // notify list adapter
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }

                deleteCount++;

                if(deleteCount == 2) {
                    deleteCount = 0;

                    // Show interstitial ad
                    AdManager.getInstance().showInterstitial(this, 6);
                }

            }, 500));

        }).start();
    }

    /**
     * Live rate during a test; the same text view shows it for both directions.
     */
    @Override
    public void onRateUpdate(Direction direction, float value) {

        if(direction == Direction.Download) {
            Logger.logInfo(tag, "download transfer rate: " + value);
        } else {
            Logger.logInfo(tag, "upload transfer rate: " + value);
        }

        runOnUiThread(() -> binding.uploadRateText.setText(String.valueOf(value))); // update the current rate text view

        gaugePosition = speedToAngle(value);
        Log.d(tag, "position: " + gaugePosition);
        animateNeedle(lastGaugePosition, gaugePosition);
        // Stored after starting the animation, so the next update animates from this angle.
        lastGaugePosition = gaugePosition;
        Log.d(tag, "last position: " + lastGaugePosition);
    }

    /**
     * rowId -1 means a full reload: it replaces the list, restarts paging and loads getAllLatest().
     * Any other value loads the next page with getTestsBeforeId, using the id of the last loaded
     * row, so at least one result must already be loaded. Nothing is loaded once hasMoreResults is
     * false.
     */
    @Override
    public void onLoadMore(int rowId) {

        if(rowId == -1) {
            // reset last result on new load
            lastResult = null;
            hasMoreResults = true;
        }

        // run the operation on a worker thread
        if(hasMoreResults) {

            new Thread(() -> {

                // A full reload starts a new list and a page extends a copy; the UI thread then
                // hands it to the list, so the list shown is never changed on this thread.
                List<ScanSettings> loaded = rowId == -1 || results == null ?
                        new ArrayList<>() : new ArrayList<>(results);

                // load the results from the local database
                loaded.addAll(rowId == -1 ?
                        AppDatabase.getInstance().getTestDao().getAllLatest() :
                        AppDatabase.getInstance().getTestDao().getTestsBeforeId(
                                loaded.get(loaded.size() - 1).getId()));

                // Fetched once per full reload and used as the end marker for paging.
                if (lastResult == null) {
                    lastResult = AppDatabase.getInstance().getTestDao().getLatest();
                }

                // The size check comes first, so an empty list never reads lastResult.
                if (loaded.size() > 0 &&
                        loaded.get(loaded.size() - 1).getId()
                                == lastResult.getId()) {

                    // already reached the last result don't fetch new one
                    hasMoreResults = false;
                }

                // run on UI thread
                runOnUiThread(() -> new Handler().postDelayed(() -> {

                    results = loaded;

                    // After a 500 ms delay, an empty list hides the labels and banner and shows
                    // the no-results text. Five or more results show the banner.
                    int visibility = View.VISIBLE;

                    if (results.size() == 0) {

                        // there are no results hide some UI elements
                        visibility = View.GONE;

                        binding.noResultsText.setVisibility(View.VISIBLE);
                        setBannerVisible(false);
                    } else {
                        binding.noResultsText.setVisibility(View.GONE);

                        if(results.size() >= 5) {
                            setBannerVisible(true);
                        }
                    }

                    binding.typeText.setVisibility(visibility);
                    binding.timeText.setVisibility(visibility);
                    binding.downloadLabel.setVisibility(visibility);
                    binding.uploadText.setVisibility(visibility);
                    binding.deleteAllButton.setVisibility(visibility);

                    // update UI
                    updateResultList(results);
                    binding.uploadProgress.setVisibility(View.GONE);

                }, 500));

            }).start();

            // Shown at once, and hidden again by the posted UI update once loading finishes.
            binding.uploadProgress.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {

        // Back always stops a running test's task and resets the test, whichever view is showing.
        if(speedTask != null && testRunning) {
            speedTask.stop();
            resetTest(true);
        }

        // From history, back returns to the main view and shows the banner instead of leaving.
        if(binding.resultsLayout.getVisibility() == View.VISIBLE) {
            binding.resultsLayout.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            setBannerVisible(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_speed_test);
        // Exposes this activity to the layout's data-binding expressions.
        binding.setActivity(this);
        onLoadMore(-1); // get latest data
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A test still running stops with the screen, so it no longer calls back into it.
        if (speedTask != null && testRunning) {
            speedTask.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is reloaded only while the main view is showing.
        if(binding.scrollView.getVisibility() == View.VISIBLE) {
            setBannerVisible(true);
        }
    }

    public void confirmDeleteAll() {

        // Initialize a new instance of AlertDialog
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        // Set alert dialog title
        alertDialog.setTitle(getString(R.string.alert));

        // Set the alert dialog message
        alertDialog.setMessage(getString(R.string.are_you_sure_to_delete));

        // Set the alert dialog positive/yes button
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.yes),
                (dialog, which) -> { // positive button on clicked

                    // After deleting everything, onLoadMore(-1) reloads the list, which also resets
                    // paging.
                    DialogHelper.getInstance().showProgressDialog(this, null,
                            getString(R.string.deleting_all_test_results), false);

                    new Thread(() -> {  // run the operation on a worker thread

                        // delete all tests from the local database
                        AppDatabase.getInstance().getTestDao().deleteAll();

                        // run on UI thread
                        runOnUiThread(() -> new Handler().postDelayed(() -> {
                            // refresh layout
                            onLoadMore(-1);
                            // dismiss dialog
                            DialogHelper.getInstance().dismissProgressDialog();
                            // show interstitial ad
                            AdManager.getInstance().showInterstitial(this, 7);
                        }, 500));
                    }).start();
                });

        // Set the alert dialog negative/no button
        alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel),
                (dialog, which) -> {
                    alertDialog.dismiss(); // dismiss alert
                });

        // Unlike the other dialogs here, this one can be cancelled without pressing a button.
        alertDialog.setCancelable(true);

        // Display the alert dialog on interface
        alertDialog.show();

        // Prevent the button text and icon from Uppercase
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTransformationMethod(null); // allow lowercase
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTransformationMethod(null); // allow lowercase

        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(this, R.color.colorBlue));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
                ContextCompat.getColor(this, R.color.colorText));
    }
}
