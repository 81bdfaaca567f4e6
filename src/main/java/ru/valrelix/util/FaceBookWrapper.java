/*
 * Bridges the Facebook Android SDK session and dialogs to native code. init restores a cached or
 * silent session and attaches one shared status callback, which reports each session change to
 * native code as an opened flag plus access token. Login, logout, permission requests, the invite
 * and feed dialogs and page opening are each wrapped in a Runnable and posted to
 * CityGameActivity.uiHandler, so those methods return at once and the work runs later on that
 * handler's thread; init and isConnected run directly.
 */
package ru.valrelix.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.widget.WebDialog;

import ru.valrelix.lib.L;
import ru.valrelix.mycity.CityGameActivity;

public class FaceBookWrapper {

    /**
     * One callback instance is shared by every session open, so native code hears of state changes
     * whichever path opened the session; a missing session is reported with an empty token.
     */
    private static Session.StatusCallback onSessionStateChange = new Session.StatusCallback()
    {
        @Override
        public void call(Session session, SessionState state, Exception exception)
        {
            String access_token = (session == null) ? "" : session.getAccessToken();
            nativeFBOnSessionStateChange(state.isOpened(), access_token);
        }
    };

    public static void init() {
        restoreSession();
    }

    /**
     * Queues the work on the activity's handler instead of running it here, so the Facebook calls
     * and dialogs run on that handler's thread after the public method has returned.
     */
    private static void uiRun(Runnable r) {
        CityGameActivity.uiHandler.post(r);
    }

    /**
     * Tries the active session first, then one from the token cache; only when both are absent
     * does it call openActiveSession with false, which shows no login UI and takes the callback
     * directly. When a session was found, the callback is added to it so its later changes still
     * reach native code.
     */
    private static void restoreSession() {
        Session s = Session.getActiveSession();
        if (s == null) {
            s = Session.openActiveSessionFromCache(L.getActivity());
            if (s == null) {
                Session.openActiveSession(L.getActivity(), false, onSessionStateChange);
            }
        }

        if (s != null) {
            s.addCallback(onSessionStateChange);
        }
    }

    /**
     * Reads the active session synchronously, so a login just posted by doLogIn may not be visible
     * yet.
     */
    public static boolean isConnected() {
        Session s = Session.getActiveSession();
        return s != null && s.isOpened();
    }

    public static void doLogIn() {
        Runnable r = new Runnable() {
            @Override public void run() {
                // Passing true lets the SDK show its login UI; the outcome arrives through
                // onSessionStateChange.
                Session.openActiveSession(L.getActivity(), true, onSessionStateChange);
            }
        };
        uiRun(r);
    }

    public static void doLogOut() {
        Runnable r = new Runnable() {
            @Override public void run() {
                Session s = Session.getActiveSession();
                if (s != null) {
                    // Also clears the cached token, so restoreSession on a later init cannot
                    // reopen this session from the cache.
                    s.closeAndClearTokenInformation();
                }
            }
        };
        uiRun(r);
    }

    /**
     * Takes a comma-separated list, e.g. "a,b" becomes two permissions; without an open session it
     * reports a closed state with an empty token to native code instead of asking.
     */
    public static void requestPermissions(String permissions) {
        final String permissions_ = permissions;
        Runnable r = new Runnable() {

            @Override public void run() {

                Session s = Session.getActiveSession();
                if (s == null || s.isClosed() || !s.isOpened()) {
                    nativeFBOnSessionStateChange(false, "");
                } else {
                    Session.NewPermissionsRequest newPermissionsRequest = new Session.NewPermissionsRequest(L.getActivity(), permissions_.split(","));
                    // Asks for publish permissions on the already open session; state changes from
                    // this request reach native code through the callback attached earlier.
                    s.requestNewPublishPermissions(newPermissionsRequest);
                }
            }
        };
        uiRun(r);
    }

    public static void inviteFriends(final String friend_ids, final String title, final String message) {
        Runnable r = new Runnable() {

            @Override public void run() {
                Bundle params = new Bundle();
                params.putString("to",      friend_ids);
                params.putString("title",   title);
                params.putString("message", message);

                WebDialog requestsDialog = (
                        new WebDialog.RequestsDialogBuilder(L.getActivity(),
                                Session.getActiveSession(),
                                params))
                        .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                            @Override
                            public void onComplete(Bundle values,
                                                   FacebookException error) {
                                // The result is only logged; neither success nor cancellation is
                                // passed on to native code.
                                L.D("@@@@ result val: " + values);
                                L.D("@@@@ result error: " + error);
                            }

                        })
                        .build();
                requestsDialog.show();
            }
        };
        uiRun(r);
    }

    /**
     * Takes no arguments: the post's texts, link and picture are fixed here, and the outcome is
     * only logged.
     */
    public static void postFeed() {
        Runnable r = new Runnable() {

            @Override public void run() {
                Bundle params = new Bundle();
                params.putString("name",        "!name");
                params.putString("caption",     "!caption");
                params.putString("description", "!description");
                params.putString("message",     "!message");
                params.putString("link",        "http://game.example");

                params.putString("picture", "http://game.example/wp-content/uploads/2012/12/referral_code-orig.png");

                WebDialog feedDialog = (
                        new WebDialog.FeedDialogBuilder(L.getActivity(),
                                Session.getActiveSession(),
                                params))
                        .setOnCompleteListener(new WebDialog.OnCompleteListener() {

                            @Override
                            public void onComplete(Bundle values,
                                                   FacebookException error) {
                                L.D("@@@@ result val: " + values);
                                L.D("@@@@ result error: " + error);
                            }

                        })
                        .build();
                feedDialog.show();
            }
        };
        uiRun(r);
    }

    /**
     * page_id goes into both the app URI and the web fallback URL, so it must be valid in both
     * forms.
     */
    public static void likePage(final String page_id) {
        Runnable r = new Runnable() {
            @Override public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/" + page_id));
                    L.getActivity().startActivity(intent);
                } catch (Exception e) {
                    // No Facebook app to handle the fb:// link, fall back to the browser
                    L.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + page_id)));
                }
            }

        };
        uiRun(r);
    }

    /**
     * Implemented in native code; receives whether the session is open and its token, empty when
     * there is no session.
     */
    private static native void nativeFBOnSessionStateChange(boolean opened, String access_token);

}
