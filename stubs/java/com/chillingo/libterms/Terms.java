/*
 * Stand-in for the terms library (an outside library not here): each document is viewed at the
 * address that the app's strings chillingo_default...Url give.
 */
package com.chillingo.libterms;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Terms {
    public enum TermsComplianceLevel { TERMS_COMPLIANCE_LEVEL_FULLY_COMPLIANT }

    private final Context context;
    private final String packageName;

    Terms(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    public Intent intentForEndUserLicenseAgreement() {
        return view("chillingo_defaultEulaUrl");
    }

    public Intent intentForPrivacyPolicy() {
        return view("chillingo_defaultPrivacyPolicyUrl");
    }

    public Intent intentForTermsOfService() {
        return view("chillingo_defaultTermsOfServiceUrl");
    }

    private Intent view(String url_name) {
        int id = context.getResources().getIdentifier(url_name, "string", packageName);
        return new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(id)));
    }
}
