/*
 * Runs the common flow once and prints each result. It stores a user in the default shared
 * preferences, sets the server address, loads both into shared state, toggles push, then builds
 * the page, builder and user-agent strings. The reset reads the stored user and the page URL reads
 * the address, so both are set first.
 */
package com.syrorex.webapp.system.resource;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.syrorex.webapp.model.UserInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: what the rest of the app does with SwingVariable, run under Robolectric by
 * mvn -B -q test -Dtest=SwingVariableExample
 */
@RunWith(RobolectricTestRunner.class)
public class SwingVariableExample
{
    @Test
    public void run() {
        // Robolectric's application context, whose default preferences are the store the reset
        // reads.
        Context context = RuntimeEnvironment.getApplication();

        // A sign-in stores the user, and the app sets its web server address.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(SwingVariable.ID_PROPERTY, "kim")
                .putString(SwingVariable.ID_DB_ID_PROPERTY, "42")
                .commit();
        SwingSingleton.getInstance().setWebServerUrl("http://localhost:8080");

        // Copies the stored user into SwingSingleton and reloads the push switch, so it must
        // follow the commit above.
        SwingVariable.resetDataByUserData(context);
        UserInfoModel user = SwingSingleton.getInstance().getUserInfoModel();
        System.out.println("user: " + user.getUserId() + ", database id " + user.getUserDbId());
        System.out.println("PT_TYPE: " + SwingVariable.PT_TYPE);
        System.out.println("push: " + SwingVariable.IS_NOTIFICATION_SETTING);

        // Each call changes the static flag at once, so the next println already shows the new
        // value.
        SwingVariable.disablePush(context);
        System.out.println("push after disablePush: " + SwingVariable.IS_NOTIFICATION_SETTING);
        SwingVariable.enablePush(context);
        System.out.println("push after enablePush: " + SwingVariable.IS_NOTIFICATION_SETTING);

        // Only this URL uses the address set above; the builder URLs have a fixed host.
        System.out.println("page: " + SwingVariable.getServerHttpUrl("main.do"));
        System.out.println("builder site: " + SwingVariable.getSwingContextServerHttpUrl("index.do"));
        System.out.println("builder API: " + SwingVariable.getSwingAPIServerHttpUrl("api.do"));
        System.out.println("user agent: " + SwingVariable.getUserAgent());
    }
}
