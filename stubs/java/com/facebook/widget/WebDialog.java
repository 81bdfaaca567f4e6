/*
 * Stand-in for Facebook's web dialogs (the sign-in service is not rebuilt here): the dialog shows
 * and keeps its action and parameters; with nobody signed in it completes with an error.
 */
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog extends Dialog {
    private final String action;
    private final Bundle parameters;
    private final OnCompleteListener listener;

    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    WebDialog(Context context, String action, Bundle parameters, OnCompleteListener listener) {
        super(context);
        this.action = action;
        this.parameters = parameters;
        this.listener = listener;
    }

    public String getAction() { return action; }
    public Bundle getParameters() { return parameters; }

    /**
     * Completes at once with an error on every show, unlike Facebook's dialog, which loads its web
     * page and reports only when the user finishes or cancels.
     */
    @Override
    public void show() {
        super.show();
        if (listener != null) {
            listener.onComplete(null, new FacebookException("Nobody is signed in to " + action));
        }
    }

    static class Builder<B extends Builder<B>> {
        private final Context context;
        private final String action;
        private final Bundle parameters;
        private OnCompleteListener listener;

        Builder(Context context, String action, Bundle parameters) {
            this.context = context;
            this.action = action;
            this.parameters = parameters;
        }

        @SuppressWarnings("unchecked")
        public B setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return (B) this;
        }

        public WebDialog build() {
            return new WebDialog(context, action, parameters, listener);
        }
    }

    public static class RequestsDialogBuilder extends Builder<RequestsDialogBuilder> {
        /**
         * The session is ignored in this stub.
         */
        public RequestsDialogBuilder(Context context, Session session, Bundle parameters) {
            super(context, "apprequests", parameters);
        }
    }

    public static class FeedDialogBuilder extends Builder<FeedDialogBuilder> {
        public FeedDialogBuilder(Context context, Session session, Bundle parameters) {
            super(context, "feed", parameters);
        }
    }
}
