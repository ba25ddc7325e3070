/*
 * Shows the current Wi-Fi connection's status, frequency, link speed and a signal-strength gauge.
 * A connectivity broadcast receiver drives the screen; it is registered in onStart and
 * unregistered in onStop. A connected event calls initWifiState, which fetches the system managers
 * and calls refreshWifiState to fill the fields and start polling. A non-mobile disconnect calls
 * onWifiDisconnected, which drops the gauge to zero and stops polling. Polling is a self-reposting
 * Runnable on the activity's Handler that redraws the gauge every 600 ms until stopSignalPolling
 * removes it, on disconnect or in onDestroy.
 */
package com.lorretec.whoisconnected.views.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.lorretec.whoisconnected.R;
import com.lorretec.whoisconnected.databinding.ActivityWifiSignalStrengthBindingBase;
import com.lorretec.whoisconnected.helpers.AppUtils;
import com.lorretec.whoisconnected.managers.AdManager;
import com.lorretec.whoisconnected.util.Logger;

public class WifiSignalStrengthActivity extends AppCompatActivity {

	/**
	 * Created on the thread that constructs the activity, so posted polls run on that thread's
	 * looper, where the binding's views may be updated.
	 */
	private Handler mHandler = new Handler();
	private ActivityWifiSignalStrengthBindingBase mBinding;

	private final String LOG_TAG = WifiSignalStrengthActivity.class.getSimpleName();
	/**
	 * Created on the first successful refresh and kept afterwards. stopSignalPolling removes
	 * pending posts by this same reference.
	 */
	private Runnable signalStrengthTask;
	private ConnectivityManager mConnectivityManager;
	private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Intents without the connectivity action or without extras are ignored.
			if(intent != null && intent.getAction() != null &&
					intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)
					&& intent.getExtras() != null) {
				
				if(intent.getExtras().containsKey(ConnectivityManager.EXTRA_NETWORK_INFO)) {
					NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
					if(info != null) {
						// Other states, such as CONNECTING, and a mobile network's disconnect leave
						// the display unchanged.
						if(info.getDetailedState() == NetworkInfo.DetailedState.DISCONNECTED
								&& info.getType() != ConnectivityManager.TYPE_MOBILE) {
							onWifiDisconnected();

						} else if (info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
							initWifiState();

							AdManager.getInstance().showInterstitial(WifiSignalStrengthActivity.this, 9);
						}
					}
				}
			}

		}
	};
	/**
	 * Assigned only in initWifiState, so it stays null until the first connected broadcast; the
	 * null check in onWifiDisconnected covers that case.
	 */
	private WifiManager mWifiManager;

	/**
	 * The text fields are replaced only when Wi-Fi is switched off; if it is on but disconnected,
	 * the last status texts stay. In every case the gauge falls to 0 over one second and polling
	 * stops.
	 */
	private void onWifiDisconnected() {
        Logger.logInfo(LOG_TAG,"wifi is not connected");
        

        if (mWifiManager != null && !mWifiManager.isWifiEnabled()) {
            mBinding.status.setText(R.string.wifi_disabled);
            mBinding.frequency.setText(R.string.not_available);
            mBinding.linkSpeed.setText(R.string.not_available);
        }
        mBinding.speedView.setWithTremble(false);
        mBinding.speedView.animateTo(0.0F, 1000L);
        
        stopSignalPolling();
    }

    /**
     * Reads the active network. A non-mobile network with connection info fills the fields and
     * starts polling. If there is no active network or it is mobile, the method falls through to
     * onWifiDisconnected. A non-mobile network with null connection info returns without changing
     * anything.
     */
    private void	refreshWifiState() {
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        if (info != null) {
            mBinding.speedView.setWithTremble(true);
            if(info.getType() != ConnectivityManager.TYPE_MOBILE) {
                if (mWifiManager != null) {
                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                    if(wifiInfo != null) {

                        // The frequency is only read on Lollipop and later; older releases show
                        // the not-available text.
                        if(android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                            Logger.logInfo(LOG_TAG,"Frequency: " + wifiInfo.getFrequency());
                            mBinding.frequency.setText(wifiInfo.getFrequency() + " MHz");
                        }
                        else
                            mBinding.frequency.setText(getText(R.string.not_available));

                        mBinding.linkSpeed.setText(wifiInfo.getLinkSpeed() + " Mbps");


                        // The task is created once and captures the WifiInfo from this first
                        // refresh. Each poll reads the current connection info's RSSI and falls
                        // back to that captured object only when the current info is null.
                        if (signalStrengthTask == null) signalStrengthTask = new Runnable() {
                            @Override
                            public void run() {
                                // calculateSignalLevel maps the RSSI to a level from 0 to
                                // numberOfLevels - 1, here 0 to 99, which the gauge uses directly.
                                int numberOfLevels = 100;
                                final WifiInfo current = mWifiManager.getConnectionInfo();
                                int level = WifiManager.calculateSignalLevel((current != null ? current : wifiInfo).getRssi(), numberOfLevels);
                                Logger.logInfo(LOG_TAG,"Signal Strength: " + level);
                                mBinding.speedView.animateTo(level, 500L);
                                // Reposting itself keeps the loop going until removeCallbacks. The
                                // 500 ms animation finishes before the next 600 ms poll.
                                mHandler.postDelayed(this, 600);
                            }
                        };
                        // A delay of 0 runs the first poll as soon as the looper reaches it.
                        mHandler.postDelayed(signalStrengthTask, 0);


                        // The status text combines the SSID with the connection state's name
                        // through a format string.
                        mBinding.status.setText(getString(R.string.wifi_status, wifiInfo.getSSID(), info.getState().toString()));

                    }
                }
                return;
            }
        }
        onWifiDisconnected();
    }

	/**
	 * The Wi-Fi service is taken from the application context, so the manager does not hold this
	 * activity.
	 */
	private void initWifiState() {
		mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        mConnectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        if (mConnectivityManager != null) refreshWifiState();
        else onWifiDisconnected();
	}

    private void stopSignalPolling() {
        // Removes queued posts of the polling task, so no further gauge updates run after a
        // disconnect or destroy.
        if (mHandler != null) mHandler.removeCallbacks(signalStrengthTask);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed(); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyLanguage(this);

		// Inflates the layout, sets it as the content view and keeps the binding used by every
		// view update.
		mBinding = DataBindingUtil.setContentView(this,R.layout.activity_wifi_signal_strength);
        mBinding.setActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		stopSignalPolling();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Registered again by the next onStart.
		unregisterReceiver(mConnectivityReceiver);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A banner load is requested on each resume, but only while the ad view is GONE.
		if (mBinding.adView.getVisibility() == View.GONE)
			AdManager.getInstance().loadBanner(mBinding.adView);
	}

	@Override
	protected void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Paired with the unregister in onStop, so the receiver is active only between onStart and
		// onStop.
		registerReceiver(mConnectivityReceiver, filter);
	}
}
