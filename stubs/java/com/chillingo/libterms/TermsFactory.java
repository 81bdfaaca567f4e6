/*
 * Stand-in for the terms library's factory (an outside library not here).
 */
package com.chillingo.libterms;

import android.app.Activity;

public class TermsFactory {
    public static Terms getInstance(Activity activity, TermsListener listener, boolean showOnStart,
                                    Terms.TermsComplianceLevel level, Object options, String packageName) {
        return new Terms(activity, packageName);
    }
}
