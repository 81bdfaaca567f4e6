/*
 * Stand-in for the terms library's listener (an outside library not here): the age-check
 * callbacks the app implements.
 */
package com.chillingo.libterms;

public interface TermsListener {
    void ageVerificationCriteriaMet();

    void ageVerificationCriteriaNotMet();

    void ageVerificationPendingDialogDisplay();
}
