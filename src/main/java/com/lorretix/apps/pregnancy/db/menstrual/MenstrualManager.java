/*
 * Stores, updates, deletes and queries menstrual cycle rows for the current user through the
 * shared session's DAOs. Inserts stamp each row with the current user id and reads filter on it,
 * so different users' records stay separate in one table. Inserts and updates set status to 0, and
 * each delete also records the removed id as a DeleteBean of type 0. All data methods are
 * synchronized on the single instance.
 */
package com.lorretix.apps.pregnancy.db.menstrual;

import android.content.Context;

import com.lorretix.apps.pregnancy.PregnancyUserInfo;
import com.lorretix.apps.pregnancy.db.DaoSessionHolder;
import com.lorretix.apps.pregnancy.db.DeleteBean;
import com.lorretix.apps.pregnancy.db.DeleteBeanDao;
import com.lorretix.apps.pregnancy.db.MenstrualInfo;
import com.lorretix.apps.pregnancy.db.MenstrualInfoDao;
import com.lorretix.apps.pregnancy.util.CalendarDateUtil;
import com.albetra.ui.utils.AppUtil;
import com.albetra.ui.utils.LogUtil;

import java.util.List;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public final class MenstrualManager extends DaoSessionHolder {
    private static MenstrualManager instance;
     Context context = AppUtil.getContext();
    private MenstrualInfoDao menstrualDao;
    private final DeleteBeanDao deleteDao;

    /**
     * Reads the DAOs from the static session, so the session must be assigned before the first
     * getInstance call; a null session throws here.
     */
    public MenstrualManager() {
        menstrualDao = session.menstrualInfoDao;
        deleteDao = session.deleteBeanDao;
    }

    public static MenstrualManager getInstance() {
        if (instance == null) {
            instance = new MenstrualManager();
        }
        return instance;
    }

    public synchronized void insert(MenstrualInfo menstrual) {
        try {
            // Exceptions, including a failed start time parse, are logged and dropped. The caller
            // gets no signal and no row is written.
            menstrual.uid = PregnancyUserInfo.getUserId();
            menstrual.status = 0;
            menstrual.startTimets = CalendarDateUtil.parseMillis(menstrual.startTime);
            menstrualDao.insert(menstrual);
        } catch (Exception e) {
            LogUtil.INSTANCE.e("insertMenstrual", "Exception", e);
        }
    }

    public synchronized void update(MenstrualInfo menstrual) {
        // Sets status to 0 like insert does, but exceptions here reach the caller.
        menstrual.status = 0;
        menstrualDao.update(menstrual);
    }

    public synchronized void delete(MenstrualInfo menstrual) {
        // The DeleteBean is inserted outside the try, so if that insert fails the exception
        // propagates and the row is not deleted. If the row delete fails, the DeleteBean stays.
        DeleteBean deleteMenstrual = new DeleteBean();
        deleteMenstrual.setId(menstrual.id);
        deleteMenstrual.type = 0;
        deleteDao.insert(deleteMenstrual);
        try {
            menstrualDao.delete(menstrual);
        } catch (Exception e) {
            LogUtil.INSTANCE.e("deleteMenstrualById", "Exception", e);
        }
    }

    public synchronized List<MenstrualInfo> queryAll(boolean descending) {
        String uid = PregnancyUserInfo.getUserId();
        QueryBuilder<MenstrualInfo> queryBuilder = menstrualDao.queryBuilder();
        if (descending) {
            queryBuilder.orderDesc(MenstrualInfoDao.Properties.StartTime);
        } else {
            queryBuilder.orderAsc(MenstrualInfoDao.Properties.StartTime);
        }
        Query<MenstrualInfo> query = queryBuilder.where(MenstrualInfoDao.Properties.Uid.eq(uid)).build();
        return query.list();
    }

    public synchronized List<MenstrualInfo> getAllMenstrual() {
        return queryAll(false);
    }

    public synchronized MenstrualInfo getLatest() {
        String uid = PregnancyUserInfo.getUserId();
        // Sorts by newest start time and limits to one row, so unique returns the latest record or
        // null when the user has none.
        QueryBuilder<MenstrualInfo> queryBuilder = menstrualDao.queryBuilder()
                .orderDesc(MenstrualInfoDao.Properties.StartTime)
                .where(MenstrualInfoDao.Properties.Uid.eq(uid));
        queryBuilder.limit(1);
        return queryBuilder
                .build()
                .unique();
    }
}
