/*
 * Carries the two stored login cookie values as a mutable pair. The empty constructor with the
 * setters and the two-value constructor reach the same state.
 */
package com.androoapps.snaploder.models.instawithlogin;

/**
 * The stored Instagram login: the ds_user_id and sessionid cookie values. A user id that is null,
 * "" or "oopsDintWork" means no login.
 */
public class ModelInstagramPref {
    private String PREFERENCE_USERID;
    private String PREFERENCE_SESSIONID;

    public ModelInstagramPref() {
    }

    /**
     * Stores both values as given, with no check for null or for the no-login markers.
     */
    public ModelInstagramPref(String userId, String sessionId) {
        this.PREFERENCE_USERID = userId;
        this.PREFERENCE_SESSIONID = sessionId;
    }

    public String getPREFERENCE_USERID() {
        return PREFERENCE_USERID;
    }

    public void setPREFERENCE_USERID(String userId) {
        this.PREFERENCE_USERID = userId;
    }

    public String getPREFERENCE_SESSIONID() {
        return PREFERENCE_SESSIONID;
    }

    public void setPREFERENCE_SESSIONID(String sessionId) {
        this.PREFERENCE_SESSIONID = sessionId;
    }
}
