/*
 * Plain mutable holder for one user's id and database id. Its getters and setters do no checks, so
 * either field may be null.
 */
package com.syrorex.webapp.model;

/**
 * The signed-in user: the user id and the user's database id. The guest has no database id.
 */
public class UserInfoModel
{
    private String userId;
    private String userDbId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String a_userId) {
        userId = a_userId;
    }

    public String getUserDbId() {
        return userDbId;
    }

    public void setUserDbId(String a_userDbId) {
        userDbId = a_userDbId;
    }
}
