/*
 * Checks SwingVariable's static state under Robolectric. Each test writes preferences or statics,
 * calls resetDataByUserData or a push switch, then asserts what SwingVariable and SwingSingleton
 * hold. Statics and the singleton outlive a test, so the @After method restores the values the
 * tests assume, such as IS_WEBVIEW_ONLY being true.
 */
package com.syrorex.webapp.system.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.onesignal.OneSignal;
import com.syrorex.webapp.model.UserInfoModel;

import java.lang.reflect.Method;
import java.util.Collection;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwingVariableTest
{
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void resetStatics() {
        // Without this, a test that clears IS_WEBVIEW_ONLY or push would change what the next test
        // sees.
        SwingVariable.IS_NOTIFICATION_SETTING = true;
        SwingVariable.IS_WEBVIEW_ONLY = true;
        SwingVariable.IS_HIDE_TOOLBAR = false;
        SwingVariable.PT_TYPE = "M_pt_v3_pushOnly";
        SwingSingleton.getInstance().setUserInfoModel(null);
        SwingSingleton.getInstance().setWebServerUrl(null);
    }

    private void storeUser(String userId, String userDbId) {
        // commit writes synchronously, so the reset that follows sees both keys.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SwingVariable.ID_PROPERTY, userId)
                .putString(SwingVariable.ID_DB_ID_PROPERTY, userDbId)
                .commit();
    }

    @Test
    public void resetDataByUserDataLoadsStoredUserAndSwitch() {
        storeUser("kim", "42");
        // Pre-set to false so the assert below proves the reset reassigned it.
        SwingVariable.IS_NOTIFICATION_SETTING = false;

        SwingVariable.resetDataByUserData(context);

        UserInfoModel user = SwingSingleton.getInstance().getUserInfoModel();
        assertEquals("kim", user.getUserId());
        assertEquals("42", user.getUserDbId());
        // No switch is stored, which reads as enabled.
        assertTrue(SwingVariable.IS_NOTIFICATION_SETTING);
    }

    @Test
    public void resetDataByUserDataFallsBackToGuestWithoutDbId() {
        // An empty user id means guest, and the stored database id 42 is dropped to null.
        storeUser("", "42");

        SwingVariable.resetDataByUserData(context);

        UserInfoModel user = SwingSingleton.getInstance().getUserInfoModel();
        assertEquals(SwingVariable.GUEST_ID, user.getUserId());
        assertNull(user.getUserDbId());
    }

    @Test
    public void resetDataByUserDataFollowsWebviewOnly() {
        // With IS_WEBVIEW_ONLY left true, the reset hides the toolbar and picks the webview type.
        // With it false, the toolbar stays shown and the type is the push-only one.
        SwingVariable.resetDataByUserData(context);
        assertTrue(SwingVariable.IS_HIDE_TOOLBAR);
        assertEquals("M_pt_v3_webview", SwingVariable.PT_TYPE);

        SwingVariable.IS_WEBVIEW_ONLY = false;
        // Cleared first, because the earlier reset set it true and the second reset must be seen
        // not to set it.
        SwingVariable.IS_HIDE_TOOLBAR = false;
        SwingVariable.resetDataByUserData(context);
        assertFalse(SwingVariable.IS_HIDE_TOOLBAR);
        assertEquals("M_pt_v3_pushOnly", SwingVariable.PT_TYPE);
    }

    // Until the app initialises OneSignal, the SDK queues each disablePush call.
    private static int oneSignalQueuedCalls() throws Exception {
        // Reads OneSignal's private queue of calls made before init through reflection, so a
        // rename inside the SDK breaks this helper.
        Method controller = OneSignal.class.getDeclaredMethod("getTaskRemoteController");
        controller.setAccessible(true);
        Object tasks = controller.invoke(null);
        Method queue = tasks.getClass().getSuperclass().getDeclaredMethod("getTaskQueueWaitingForInit");
        queue.setAccessible(true);
        return ((Collection<?>) queue.invoke(tasks)).size();
    }

    @Test
    public void pushSwitchSurvivesResetDataByUserData() throws Exception {
        // Counted relative to the start, since earlier tests may already have queued calls.
        int queued = oneSignalQueuedCalls();
        SwingVariable.disablePush(context);
        assertEquals(queued + 1, oneSignalQueuedCalls());
        assertFalse(SwingVariable.IS_NOTIFICATION_SETTING);
        // The switch is stored and not only the static, so the reset keeps push off.
        SwingVariable.resetDataByUserData(context);
        assertFalse(SwingVariable.IS_NOTIFICATION_SETTING);

        SwingVariable.enablePush(context);
        assertEquals(queued + 2, oneSignalQueuedCalls());
        assertTrue(SwingVariable.IS_NOTIFICATION_SETTING);
        // Clearing only the static is undone by the reset, which reads the stored enabled switch
        // back.
        SwingVariable.IS_NOTIFICATION_SETTING = false;
        SwingVariable.resetDataByUserData(context);
        assertTrue(SwingVariable.IS_NOTIFICATION_SETTING);
    }

    @Test
    public void builderSiteUrls() {
        assertEquals("https://www.webapp-builder.example/a.do", SwingVariable.getSwingContextServerHttpUrl("a.do"));
        // The API URL adds a fixed version folder to the builder site root.
        assertEquals("https://www.webapp-builder.example/v2_2015_11_21/a.do", SwingVariable.getSwingAPIServerHttpUrl("a.do"));
    }

    @Test
    public void serverUrlsJoinPathWithOneSlash() {
        SwingSingleton.getInstance().setWebServerUrl("http://localhost:8080");

        assertEquals("http://localhost:8080", SwingVariable.getServerHttpUrl());
        assertEquals("http://localhost:8080/a/b", SwingVariable.getServerHttpUrl("a/b"));
        // A leading slash in the path is not doubled, so both forms give one slash after the
        // address.
        assertEquals("http://localhost:8080/a/b", SwingVariable.getServerHttpUrl("/a/b"));
    }

    @Test
    public void userAgentEndsWithAppId() {
        // Compared whole, so under Robolectric the agent is only this suffix, with nothing before
        // the slash.
        assertEquals("/Acme.Webapp.AND.YOUR_ONESIGNAL_APP_ID", SwingVariable.getUserAgent());
    }
}
