/*
 * Stand-in for Facebook's session (the sign-in service is not rebuilt here): nobody can sign in.
 * There is no cached session; opening without login UI gives null; opening with login UI makes
 * the active session, which ends closed (login failed). Only a test's own call (openForTest)
 * opens a session.
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Session {
    private static Session active;

    private SessionState state = SessionState.OPENING;
    private String accessToken;
    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private final List<String> permissions = new ArrayList<String>();

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class NewPermissionsRequest {
        final List<String> permissions;

        public NewPermissionsRequest(Activity activity, String... permissions) {
            this.permissions = Arrays.asList(permissions);
        }
    }

    /** A test's own call: makes an open active session with this token. */
    public static Session openForTest(String accessToken) {
        active = new Session();
        active.accessToken = accessToken;
        active.state = SessionState.OPENED;
        return active;
    }

    public static Session getActiveSession() {
        return active;
    }

    public static Session openActiveSessionFromCache(Context context) {
        return null;
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
        if (!allowLoginUI) {
            return null;
        }
        active = new Session();
        active.addCallback(callback);
        active.setState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException("Login is not available here"));
        return active;
    }

    public void addCallback(StatusCallback callback) {
        callbacks.add(callback);
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public String getAccessToken() {
        return accessToken;
    }

    public List<String> getPermissions() {
        return permissions;
    }

    public void requestNewPublishPermissions(NewPermissionsRequest request) {
        Log.d("Session", "requestNewPublishPermissions(" + request.permissions + ")");
        permissions.addAll(request.permissions);
    }

    public void closeAndClearTokenInformation() {
        accessToken = null;
        setState(SessionState.CLOSED, null);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d("Session", "onActivityResult(" + requestCode + ", " + resultCode + "): no login is pending");
        return false;
    }

    private void setState(SessionState new_state, Exception exception) {
        state = new_state;
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
            callback.call(this, state, exception);
        }
    }
}
