/*
 * Serializable Gson model of login and display-mode options, read through getters that hold no
 * logic.
 */
package com.dravator.basic.dao.model.response.main;

import java.io.Serializable;

/**
 * The display mode: darkMode applies always (isExpire 0) or between startTime and endTime in
 * millis (isExpire 1).
 */
public class ExpandInfoResponse implements Serializable {
    /**
     * False when the key is missing.
     */
    private boolean hideSmsLogin;
    private int isExpire;
    private long startTime;
    private long endTime;
    /**
     * Stored as the raw int; nothing here compares the current time with startTime or endTime, so
     * callers must check the window themselves.
     */
    private int darkMode;

    public boolean isHideSmsLogin() {
        return hideSmsLogin;
    }

    public int getIsExpire() {
        return isExpire;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getDarkMode() {
        return darkMode;
    }
}
