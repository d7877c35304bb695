/*
 * A single shared instance, created on first request, keeps the list of started activities and the
 * session fields; exitApplication clears both together.
 */
package com.fentetia.dyshop.customer.global.app;

import android.app.Activity;

import com.fentetia.dyshop.customer.model.dto.UserLoginResponesDto;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the started activities and the session: the token and the logged-in user (null when
 * logged out).
 */
public class AppManager {
    private static AppManager mAppManager;
    private final List<Activity> activities = new ArrayList<>();
    /**
     * Empty rather than null when there is no session.
     */
    private String token = "";
    private UserLoginResponesDto.UserInfo userInfo;

    private AppManager() {
    }

    /**
     * Synchronized so two threads asking first cannot create two instances.
     */
    public static synchronized AppManager getmAppManager() {
        if (mAppManager == null) {
            mAppManager = new AppManager();
        }
        return mAppManager;
    }

    public void addOnStartActivity(Activity activity) {
        // Each activity is listed once, even if added again.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeOnStartActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Ends the session and finishes every started activity. */
    public void exitApplication() {
        token = "";
        userInfo = null;
        // Iterates a copy, so the loop holds even if finishing an activity removes it from the
        // list; activities already finishing are skipped.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserLoginResponesDto.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserLoginResponesDto.UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
