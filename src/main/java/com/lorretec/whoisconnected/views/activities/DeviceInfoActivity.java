/*
 * Shows the vendor, IP and MAC of one scanned device handed over in the launching intent, with a
 * banner ad. onCreate binds the layout, onResume loads the ad, and onStart reads the record from
 * the extras and fills the three text fields.
 */
package com.lorretec.whoisconnected.views.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.DeviceInfoBaseBinding;
import com.lorretec.whoisconnected.managers.AdManager;
import com.lorretec.whoisconnected.models.DomainRecord;

public class DeviceInfoActivity extends AppCompatActivity {
    /*Instance Fields ----------------------------------------------------------------------------*/
    private DeviceInfoBaseBinding binding;

    /*Lifecycle ----------------------------------------------------------------------------------*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_info);
        binding.setActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A banner is requested only while the ad view is GONE, so a resume with the ad already
        // showing makes no new request.
        if (binding.adView.getVisibility() == View.GONE) {
            AdManager.getInstance().loadBanner(binding.adView);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Bundle bundle = getIntent().getExtras();
        // The key is the same device_info string resource the caller used in putSerializable.
        // Without it, or with a null record, the fields keep whatever the layout gave them.
        if (bundle != null && bundle.containsKey(getString(R.string.device_info))) {
            DomainRecord domainRecord = (DomainRecord) bundle.getSerializable(getString(R.string.device_info));
            if (domainRecord != null) {
                binding.vendorText.setText(domainRecord.getVendor());
                binding.ipText.setText(domainRecord.getIp());
                // getMac() must not return null here, because it is upper-cased before
                // display.
                binding.macText.setText(domainRecord.getMac().toUpperCase());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
