package com.chillingo.libterms;

/**
 * Stand-in for the terms library's listener (an outside library not here): the age-check
 * callbacks the app implements.
 */
public interface TermsListener {
    void ageVerificationCriteriaMet();

    void ageVerificationCriteriaNotMet();

    void ageVerificationPendingDialogDisplay();
}
