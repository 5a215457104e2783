/*
 * A persisted record of one menstrual period, stored through MenstrualInfoDao: the database key, a
 * separate id, uid, start and end date strings, a start timestamp and a status code. Its helpers
 * compare and parse the date strings with CalendarDateUtil. When no end date is set, they estimate
 * the end from MenstrualCalendar.periodDays or from PregnancyUserInfo.getDuration(). A static
 * lookup maps status codes to display labels. @Keep stops code shrinking from removing or renaming
 * the class.
 */
package com.lorretix.apps.pregnancy.db;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.calendar.cycle.MenstrualCalendar;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;

@Keep
public class MenstrualInfo {
    /**
     * localId is the table's "_id" primary key; id is an ordinary nullable column.
     */
    public Long localId;

    public String uid = "";

    public Long id;

    public String startTime = "";

    /**
     * Because this is a primitive, the DAO stores it in a NOT NULL column and reads back 0 when it
     * was never set.
     */
    public long startTimets= 0l;  // 经期开始时间戳

    public String overTime = "";

    /**
     * The code is interpreted by getMenstrualDesc. The default 0 has no case there and gets the
     * fallback label.
     */
    public Integer status = 0;  // 经期状态

    public MenstrualInfo() {
    }

    /**
     * Parameter order matches the cursor column order used by MenstrualInfoDao.readEntity().
     */
    public MenstrualInfo(Long localId,Long id, String uid, String startTime, long startTimets, String overTime, Integer status) {
        this.localId = localId;
        this.id = id;
        this.uid = uid;
        this.startTime = startTime;
        this.startTimets = startTimets;
        this.overTime = overTime;
        this.status = status;
    }

    @Override
    public String toString() {
        return "MenstrualInfo{" +
                ", startTime='" + startTime + '\'' +
                ", id=" + id +
                ", overTime='" + overTime + '\'' +
                '}';
    }

    public boolean isMenstrualStart(String day) {
        // The match is an exact string match, so day must use the same format as startTime.
        return startTime.equals(day);
    }

    public boolean isMenstrualOver(String day) {
        // TextUtils.equals accepts null on either side, so a null overTime matches only a null
        // day.
        return TextUtils.equals(overTime, day);
    }

    public long getStartTimeLong() {
        // Only the date string is parsed here; the startTimets field is not consulted.
        return CalendarDateUtil.parseMillis(startTime);
    }

    /**
     * With no end date, the end is estimated from periodDays. For example, with periodDays 5 the
     * result is start + 4 × 86400000 = start + 345600000 ms. TextUtils.isEmpty also treats null as
     * empty.
     */
    public long getOverTimeLong() {
        long startMillis = CalendarDateUtil.parseMillis(startTime);
        if (TextUtils.isEmpty(overTime)) {
            // 86400000L: one day in milliseconds
            return startMillis + (MenstrualCalendar.periodDays - 1) * 86400000L;
        }
        return CalendarDateUtil.parseMillis(overTime);
    }

    /**
     * overTime is the period's last day, so both ends count: 1st to 5th gives 5. TextUtils.isEmpty
     * also treats a null overTime as empty.
     */
    public int getDuration() {

        if (!TextUtils.isEmpty(overTime)) {
            return CalendarDateUtil.daysBetween(startTime, overTime) + 1;
        }

        return PregnancyUserInfo.getDuration();
    }

    /**
     * 获取对应的字符串描述
     */
    public static String getMenstrualDesc(int statusCode) {

        // Codes 1 to 6 and 8 to 11 have their own labels. Any other value, such as 0 or 7, falls
        // through to the final return.
        switch (statusCode) {
            case 5:
                return "卵泡期";
            case 2:
                return "预测经期";
            case 6:
                return "黄体期";
            case 1:
                return "月经期";
            case 3:
                return "排卵日";
            case 4:
                return "排卵期";
            case 9:
                return "孕早期";
            case 10:
                return "孕中期";
            case 11:
                return "孕晚期";
            case 8:
                return "未知期";
        }
        return "安全期";
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public Long getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getOverTime() {
        return overTime;
    }

    public void setOverTime(String overTime) {
        this.overTime = overTime;
    }

    public Integer getStatus() {
        return status;
    }

    /**
     * An int argument picks this overload; a boxed Integer, including null, picks
     * setStatus(Integer).
     */
    public void setStatus(int status) {
        this.status = status;
    }


    public void setId(Long id) {
        this.id = id;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getLocalId() {
        return localId;
    }

    /**
     * updateKeyAfterInsert passes a primitive long and lands here. The DAO's readEntity passes a
     * Long that may be null and resolves to the Long overload.
     */
    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public long getStartTimets() {
        return startTimets;
    }

    public void setStartTimets(long startTimets) {
        this.startTimets = startTimets;
    }
}
