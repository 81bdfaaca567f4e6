/*
 * Drives the Facebook helper FaceBookWrapper and the game activity's terms links, then checks
 * engine calls, session state, shown dialogs and started intents. Each test starts a fresh
 * activity and clears the recorded engine calls, and idle() follows every wrapper call before its
 * results are checked. Session.getActiveSession is static, so after each test an active session is
 * closed and cleared; otherwise the next test would find it.
 */
package ru.valrelix.mycity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import ru.valrelix.Engine;
import ru.valrelix.util.FaceBookWrapper;

public class FacebookTermsTest extends Engine {
    private CityGameActivity activity;
    private ShadowActivity shadow;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(CityGameActivity.class).setup().get();
        shadow = shadowOf(activity);
        clear();
    }

    @After
    public void closeSession() {
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();
        }
    }

    @Test
    public void startOpensNoSessionAndLoginEndsClosed() {
        // Nothing runs between setup's clear and here, so these checks show that startup left no
        // dialog, no open session and no engine call behind.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(FaceBookWrapper.isConnected());
        assertEquals(List.of(), calls());

        FaceBookWrapper.doLogIn();
        idle();
        // Login with its UI ends closed at once, and the engine hears one state change with false
        // and null.
        assertEquals(List.of("nativeFBOnSessionStateChange(false, null)"), calls());
        assertFalse(FaceBookWrapper.isConnected());
    }

    @Test
    public void logOutClosesTheOpenSessionAndIgnoresNone() {
        // With no active session, this logout must pass without an exception.
        FaceBookWrapper.doLogOut();
        idle();
        Session session = Session.openForTest("token-1");
        assertTrue(FaceBookWrapper.isConnected());
        FaceBookWrapper.doLogOut();
        idle();
        // Logout both closes the session and drops its token.
        assertTrue(session.isClosed());
        assertNull(session.getAccessToken());
        assertFalse(FaceBookWrapper.isConnected());
    }

    @Test
    public void permissionsAreRequestedOfAnOpenSessionOnly() {
        FaceBookWrapper.requestPermissions("a,b");
        idle();
        // Without an open session no permissions are asked for. The engine gets a not-open state
        // whose second value is empty here, where a failed login gave null.
        assertEquals(List.of("nativeFBOnSessionStateChange(false, )"), calls());

        Session session = Session.openForTest("token-1");
        FaceBookWrapper.requestPermissions("a,b");
        idle();
        // The comma list a,b reaches the session as two separate permissions, in their order.
        assertEquals(List.of("a", "b"), session.getPermissions());
    }

    @Test
    public void inviteAndFeedShowTheirDialogs() {
        FaceBookWrapper.inviteFriends("1,2", "Join", "Come and build");
        idle();
        // The latest dialog is cast to WebDialog so its action and parameters can be read.
        WebDialog invite = (WebDialog) ShadowDialog.getLatestDialog();
        Bundle p = invite.getParameters();
        assertEquals("apprequests", invite.getAction());
        // The three arguments become the request dialog's to, title and message parameters.
        assertEquals(List.of("1,2", "Join", "Come and build"), List.of(p.getString("to"), p.getString("title"), p.getString("message")));

        FaceBookWrapper.postFeed();
        idle();
        WebDialog feed = (WebDialog) ShadowDialog.getLatestDialog();
        assertEquals("feed", feed.getAction());
        assertEquals("!name", feed.getParameters().getString("name"));
        assertEquals("http://game.example", feed.getParameters().getString("link"));
    }

    @Test
    public void likePageFallsBackToTheWebPage() {
        FaceBookWrapper.likePage("42");
        idle();
        assertEquals(Uri.parse("fb://page/42"), shadow.getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/42"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        // Only the web address now has a resolving activity, and checkActivities(true) makes
        // starting an unresolved intent fail, so likePage has to fall back to the web page.
        shadowOf(activity.getApplication()).checkActivities(true);
        FaceBookWrapper.likePage("42");
        idle();
        assertEquals(web.getData(), shadow.getNextStartedActivity().getData());
    }

    @Test
    public void facebookResultWithoutSessionIsDropped() {
        // A result with request code 0x1face, a null intent and no active session must return
        // without an exception.
        activity.onActivityResult(0x1face, 0, null);
    }

    @Test
    public void termsOpenTheirDocumentAndNothingElse() {
        // Each pair is a document name and the address its view intent must carry.
        String[][] docs = {{"eula", "http://terms.example/eula"}, {"policy", "http://terms.example/privacy"},
                {"service", "http://terms.example/service"}};
        for (String[] doc : docs) {
            CityGameActivity.chillingoTerms(doc[0]);
            idle();
            // getNextStartedActivity removes the intent it returns, so each pass, and the null
            // check after the loop, see only the latest start.
            Intent view = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(doc[1], view.getDataString());
        }
        // A name outside the three documents, such as faq, starts no activity.
        CityGameActivity.chillingoTerms("faq");
        idle();
        assertNull(shadow.getNextStartedActivity());
    }
}
