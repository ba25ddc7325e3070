/*
 * Stand-in for the Google ads Consent SDK (com.google.ads.consent), which no registry serves: the
 * user's ad consent choice.
 */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
