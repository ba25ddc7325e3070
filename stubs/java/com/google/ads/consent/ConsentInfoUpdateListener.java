/*
 * Stand-in for the Google ads Consent SDK (com.google.ads.consent), which no registry serves: told
 * the consent status once a consent info update is done.
 */
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void onConsentInfoUpdated(ConsentStatus consentStatus);

    void onFailedToUpdateConsentInfo(String reason);
}
