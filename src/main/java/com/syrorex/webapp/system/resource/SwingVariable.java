/*
 * Holds the app's settings as static fields and builds server URLs and the user-agent suffix from
 * them. The non-final fields are shared mutable state that the methods here read and overwrite.
 * resetDataByUserData reads default shared preferences to restore the notification switch, chooses
 * the toolbar and PT_TYPE mode from IS_WEBVIEW_ONLY, and puts the stored or guest user into
 * SwingSingleton. enablePush and disablePush write the same preference key that
 * resetDataByUserData reads, and mirror it into IS_NOTIFICATION_SETTING and OneSignal.
 */
package com.syrorex.webapp.system.resource;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.onesignal.OneSignal;
import com.syrorex.webapp.model.UserInfoModel;

public class SwingVariable
{
    static public final String APP_ID                   = "YOUR_ONESIGNAL_APP_ID";

    public static final String DEVICE_TOKEN             = "";
    /**
     * Keys under which resetDataByUserData reads the stored user id and database id from default
     * shared preferences.
     */
    public static final String ID_PROPERTY              = "user_id";
    public static final String ID_DB_ID_PROPERTY        = "user_db_id";
    public static final String BODY_COLOR               = "";

    public static String INIT_LOAD_URL                  = null;
    public static String WEBVIEW_FIRST_RUN_SRC          = "http://203.0.113.10:18082/k_mobile/control/main";
    public static String WEBVIEW_LOAD_SRC               = "http://203.0.113.10:18082/k_mobile/control/main";
    public static String ANDROID_ID                     = "";
    public static String ANDROID_PACKAGE_NAME           = "";
    public static String CERTIFICATE_SHA1               ="3F51E416F719ADB024F9EA8F8DA3F05BE2ABD04D";

    public static final String GUEST_ID                 = "GUEST";
    public static final String GUEST_PW                 = "password";
    public static final String GUEST_NICK               = "손님";
    public static final String TMP_PW                   = "@wd";


    public static boolean IS_PERMERNENT                 = false;
    public static boolean IS_WEBVIEW_ONLY               = true;
    public static boolean IS_CKWEBVIEW                  = false;
    public static boolean IS_GLOBAL_APP                 = false;
    /**
     * Each literal comparison is fixed when the class loads: "true".equals("") is false, so
     * IS_FIRST_RUN starts false, while "true".equals("true") makes IS_INIT_PER_EXT_STORAGE true.
     */
    public static boolean IS_FIRST_RUN                  = "true".equals("") ? true : false;
    public static boolean IS_CHECK_ROOTING              = true;
    public static boolean IS_AD_CONFIG                  = false;
    public static boolean IS_PERMISSION_DIALOG          = true;
    public static boolean IS_GPS_LOCATION_ACCESS        = true;
    public static boolean IS_INIT_PER_LOCATION          = "true".equals("false") ? true : false;
    public static boolean IS_INIT_PER_EXT_STORAGE       = "true".equals("true") ? true : false;
    public static boolean IS_INIT_PER_CAM               = "true".equals("false") ? true : false;
    public static boolean IS_SHOW_FOREGROUND            = "true".equals("") ? true : false;
    public static boolean IS_AUTOHIDE_TOOLBAR           = true;
    public static boolean IS_HIDE_TOOLBAR               = false;
    public static boolean IS_SHOW_TOPBUTTON             = "Y".equals("N") ? true : false;
    public static boolean IS_USE_PULL_TO_REFRESH        = "Y".equals("Y") ? true : false;
    public static boolean IS_SHOW_BANNER_AD             = "true".equals("") ? true : false;
    public static boolean IS_SHOW_INIT_AD               = "true".equals("") ? true : false;
    public static boolean IS_USE_ADMOB                  = "true".equals("") ? true : false;
    public static boolean IS_ASK_EXIT                   = "Y".equals("N") ? true : false;
    public static boolean IS_NOTIFICATION_SETTING       = true;
    public static boolean IS_USE_SYSTEM_FONT_SIZE       = "Y".equals("Y") ? true : false;
    public static boolean IS_INAPP_USE                  = false;

    public static int SPLASH_TIMEOUT                    = 1000;

    public static boolean IS_NOTIFICATION_SHOW_DIALOG_FOR_MSG
                                                        = true;
    public static boolean Test                          = "Y".equals("");
    public static final Boolean IS_USE_LOCATION_PERMISSION = true;

    public static int IS_SIGNED                         = 1;
    /**
     * The ternary is inverted here: "true".equals("") is false, so IS_BADGE becomes true.
     */
    public static boolean IS_BADGE                      = "true".equals("") ? false : true;
    public static final String PRODUCT_TYPE             = "T";
    public static final String DEFAULT_IDTYPE           = "I";
    public static String PT_TYPE                        = "M_pt_v3_pushOnly";
    public static final String MAIN_CONTEXT_SERVER_URL  = "www.webapp-builder.example/";
    public static final String MOBILE_CONTEXT_SERVER_URL= "www.webapp-builder.example/v2_2015_11_21/";


    public static final String USER_AGENT               = "/Acme.Webapp.AND";
    public static final String BASIC_SKU                = "basic_subscription";
    public static final String PREMIUM_SKU              = "premium_subscription";

    public static final String PLAY_STORE_SUBSCRIPTION_URL ="https://play.google.com/store/account/subscriptions";
    public static final String PLAY_STORE_SUBSCRIPTION_DEEPLINK_URL = "https://play.google.com/store/account/subscriptions?sku=%s&package=%s";

    public static final String SERVER_URL_PROPERTY      = "server_url";
    public static final String APP_NAME_PROPERTY        = "app_name";
    public static final String APP_URL_PROPERTY         = "app_url";
    public static final String ADMIN_IMAGE_URL_PROPERTY = "admin_image_url";
    public static final String APP_INSTALL_DATE_PROPERTY= "app_install_date";
    public static final String PUSH_PROPERTY            = "push";

    /**
     * Rebuilds runtime state from preferences and replaces the user model held by SwingSingleton.
     */
    public static void resetDataByUserData(Context a_context){

        // A missing key defaults to "enabled", so notifications count as on until disablePush
        // stores "disabled". Any stored value other than "enabled" counts as off.
        String switchValue = PreferenceManager.getDefaultSharedPreferences(a_context).getString("Notification_switch_data", "enabled");
        IS_NOTIFICATION_SETTING = switchValue.equals("enabled");

        // The else branch does not clear IS_HIDE_TOOLBAR, so once set to true it stays true for
        // later calls.
        if(IS_WEBVIEW_ONLY){
            IS_HIDE_TOOLBAR = true;
            PT_TYPE = "M_pt_v3_webview";
        }else{
            PT_TYPE = "M_pt_v3_pushOnly";
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(a_context);
        UserInfoModel userInfoModel = new UserInfoModel();
        // Absent keys yield null, which is the case the guest fallback below handles.
        userInfoModel.setUserId(prefs.getString(ID_PROPERTY, null));
        userInfoModel.setUserDbId(prefs.getString(ID_DB_ID_PROPERTY, null));

        String userId = userInfoModel.getUserId();

        // No stored user: fall back to the guest account
        if (userId == null || "".equals(userId)) {
            userId = GUEST_ID;
            // The stored database id is dropped so the guest identity never carries another user's
            // id.
            userInfoModel.setUserDbId(null);
        }

        userInfoModel.setUserId(userId);

        // Runs last, so the singleton only ever receives a model whose user id is already
        // resolved.
        SwingSingleton.getInstance().setUserInfoModel(userInfoModel);
    }

    public static String getSwingContextServerHttpUrl(String strProgUrl)
    {
        return "https://" + MAIN_CONTEXT_SERVER_URL + strProgUrl;
    }

    public static String getSwingAPIServerHttpUrl(String strProgUrl)
    {
        return "https://" + MOBILE_CONTEXT_SERVER_URL + strProgUrl;
    }

    /**
     * Depends on the web server URL already being set in SwingSingleton. The string is returned as
     * stored.
     */
    public static String getServerHttpUrl() {
        return SwingSingleton.getInstance().getWebServerUrl();
    }

    /**
     * Adds exactly one '/' between base and path, so "api/x" and "/api/x" both give base +
     * "/api/x". The base itself is not checked for a trailing slash. strProgUrl must be non-empty,
     * since charAt(0) throws StringIndexOutOfBoundsException on "".
     */
    public static String getServerHttpUrl(String strProgUrl)
    {
        String strUrl;

        if(strProgUrl.charAt(0) == '/')
            strUrl = getServerHttpUrl() + strProgUrl;
        else
            strUrl = getServerHttpUrl() + "/" + strProgUrl;

        return strUrl;
    }

    /**
     * Stores the preference first, so the next resetDataByUserData call agrees with the static
     * flag. apply() writes to disk asynchronously.
     */
    public static void enablePush(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("Notification_switch_data", "enabled")
                .apply();

        IS_NOTIFICATION_SETTING = true;
        // Passing false to OneSignal.disablePush turns push delivery back on.
        OneSignal.disablePush(false);
    }

    public static void disablePush(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putString("Notification_switch_data", "disabled")
                .apply();

        IS_NOTIFICATION_SETTING = false;
        // Passing true stops OneSignal delivery. Together with the stored "disabled" value, push
        // stays off across restarts.
        OneSignal.disablePush(true);
    }

    /**
     * Joins USER_AGENT and APP_ID with a dot, so the result starts with "/Acme.Webapp.AND.".
     */
    public static String getUserAgent() {
        return USER_AGENT + "." + APP_ID;
    }
}
