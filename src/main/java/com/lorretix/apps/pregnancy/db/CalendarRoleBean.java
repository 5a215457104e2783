/*
 * Holds one role entry for a user: a role number, a server id, a start, an end, an update stamp
 * and an action. Each is a public field that its getter and setter also read and write, so both
 * routes change the same value.
 */
package com.lorretix.apps.pregnancy.db;

import android.support.annotation.Keep;

/**
 * A user's role over a span of dates; serverId is the row's key.
 */
@Keep
public class CalendarRoleBean {
    /**
     * The only constructor always overwrites this empty default, so uid holds whatever the caller
     * passed, null included.
     */
    public String uid = "";

    public int role;

    public long serverId;

    public long startDate;

    public long endDate;

    public long updateTs;

    public int action;

    /**
     * Parameter order matches the cursor column order used by CalendarRoleBeanDao.readEntity().
     */
    public CalendarRoleBean(String uid, int role, long serverId, long startDate, long endDate, long updateTs,
                            int action) {
        // There is no no-argument constructor, so every instance gets all seven values at once.
        this.uid = uid;
        this.role = role;
        this.serverId = serverId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.updateTs = updateTs;
        this.action = action;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
        this.serverId = serverId;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public long getUpdateTs() {
        return updateTs;
    }

    public void setUpdateTs(long updateTs) {
        this.updateTs = updateTs;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
