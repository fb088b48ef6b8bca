/*
 * Process-wide holder reached through getInstance. One object keeps the current user model and the
 * server address, and each setter overwrites the earlier value with no locking.
 */
package com.syrorex.webapp.system.resource;

import com.syrorex.webapp.model.UserInfoModel;

/**
 * The one process-wide instance that holds the shared user and the app's web server address.
 * The rest of the app sets the address; it starts null.
 */
public class SwingSingleton
{
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final SwingSingleton instance = new SwingSingleton();

    /**
     * Null until a caller sets it; in the tests it is read back after
     * SwingVariable.resetDataByUserData.
     */
    private UserInfoModel userInfoModel;
    private String webServerUrl;

    private SwingSingleton() {
    }

    public static SwingSingleton getInstance() {
        return instance;
    }

    public UserInfoModel getUserInfoModel() {
        return userInfoModel;
    }

    public void setUserInfoModel(UserInfoModel a_userInfoModel) {
        userInfoModel = a_userInfoModel;
    }

    public String getWebServerUrl() {
        return webServerUrl;
    }

    public void setWebServerUrl(String a_webServerUrl) {
        webServerUrl = a_webServerUrl;
    }
}
