/*
 * Carries one user's entry for one day. It holds two ids, the date as text and as a long, integer
 * scores, free-text fields, temperature and weight kept as strings, and a status. Every field is
 * public and also has a getter and setter, so both routes change the same value. The float getters
 * turn the stored temperature and weight text into numbers on each call, through
 * PregnancyUserInfo.parseFloatSafe.
 */
package com.lorretix.apps.pregnancy.db;

import android.support.annotation.Keep;

import com.lorretix.apps.pregnancy.PregnancyUserInfo;

/**
 * One user's record of one day ("yyyy-MM-dd"); RecordBeanDao keeps one row per (date, uid).
 */
@Keep
public class RecordBean {
    /**
     * localId and id are boxed, so a record made with the no-argument constructor has both null
     * until they are set.
     */
    public Long localId;

    public Long id;

    public String uid = "";

    /**
     * date and dateTs are separate fields, and no shown code keeps them in step, so setting one
     * leaves the other as it was.
     */
    public String date = "";

    public long dateTs = 0l;

    public int flow;

    public int menalgia;

    public int lencorrhea;

    public String symptom = "";

    public int mood;

    public int sex;

    public String symptomTxt = "";

    public String habit = "";

    public String other = "";

    public String diary = "";

    /**
     * Temperature and weight are stored as text and become numbers only through
     * getTemperatureFloat and getWeightFloat.
     */
    public String temperature = "";

    public String weight = "";

    /**
     * Boxed with a default of 0, yet the full constructor can store null here.
     */
    public Integer status = 0;

    /**
     * Leaves every string as empty text, the ints and dateTs at 0 and status at 0, while both ids
     * stay null.
     */
    public RecordBean() {
    }

    /**
     * Parameter order matches the cursor column order used by RecordBeanDao.readEntity().
     */
    public RecordBean(Long localId, Long id, String uid, String date, long dateTs, int flow, int menalgia,
                      int lencorrhea, String symptom, int mood, int sex, String symptomTxt, String habit,
                      String other, String diary, String temperature, String weight, Integer status) {
        // Copies each argument as given, so a null string replaces the empty default.
        this.localId = localId;
        this.id = id;
        this.uid = uid;
        this.date = date;
        this.dateTs = dateTs;
        this.flow = flow;
        this.menalgia = menalgia;
        this.lencorrhea = lencorrhea;
        this.symptom = symptom;
        this.mood = mood;
        this.sex = sex;
        this.symptomTxt = symptomTxt;
        this.habit = habit;
        this.other = other;
        this.diary = diary;
        this.temperature = temperature;
        this.weight = weight;
        this.status = status;
    }

    public static float str2Float(String value) {
        // For text that is not a number, or for null, the result is whatever parseFloatSafe
        // returns; nothing here checks the input first.
        return PregnancyUserInfo.parseFloatSafe(value);
    }

    public float getTemperatureFloat() {
        // Parsed again from temperature on every call, so a later setTemperature shows up in the
        // next result.
        return str2Float(temperature);
    }

    public float getWeightFloat() {
        return str2Float(weight);
    }

    public Long getLocalId() {
        return localId;
    }

    public void setLocalId(Long localId) {
        this.localId = localId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getDateTs() {
        return dateTs;
    }

    public void setDateTs(long dateTs) {
        this.dateTs = dateTs;
    }

    public int getFlow() {
        return flow;
    }

    public void setFlow(int flow) {
        this.flow = flow;
    }

    public int getMenalgia() {
        return menalgia;
    }

    public void setMenalgia(int menalgia) {
        this.menalgia = menalgia;
    }

    public int getLencorrhea() {
        return lencorrhea;
    }

    public void setLencorrhea(int lencorrhea) {
        this.lencorrhea = lencorrhea;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public int getMood() {
        return mood;
    }

    public void setMood(int mood) {
        this.mood = mood;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getSymptomTxt() {
        return symptomTxt;
    }

    public void setSymptomTxt(String symptomTxt) {
        this.symptomTxt = symptomTxt;
    }

    public String getHabit() {
        return habit;
    }

    public void setHabit(String habit) {
        this.habit = habit;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getDiary() {
        return diary;
    }

    public void setDiary(String diary) {
        this.diary = diary;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
