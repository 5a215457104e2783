/*
 * Builds one DAO per entity table for a single session. Each config registered in DaoMaster is
 * cloned, given the requested identity scope, and handed to a new DAO, which is then registered
 * under its entity class. MenstrualManager reads the menstrual and delete DAOs directly as public
 * fields; the record DAO is reached through its getter.
 */
package com.lorretix.apps.pregnancy.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession extends AbstractDaoSession {

    private final DaoConfig calendarRoleConfig;
    private final DaoConfig menstrualInfoConfig;
    private final DaoConfig deleteBeanConfig;
    private final DaoConfig recordBeanConfig;

    private final CalendarRoleBeanDao calendarRoleBeanDao;
    public final MenstrualInfoDao menstrualInfoDao;
    public final DeleteBeanDao deleteBeanDao;
    private final RecordBeanDao recordBeanDao;

  public DaoSession(Database db, IdentityScopeType type,
                    Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
          daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope, so cached entities are not shared
        // with other sessions built from the same master.
        calendarRoleConfig = daoConfigMap.get(CalendarRoleBeanDao.class).clone();
        calendarRoleConfig.initIdentityScope(type);
        menstrualInfoConfig = daoConfigMap.get(MenstrualInfoDao.class).clone();
        menstrualInfoConfig.initIdentityScope(type);
        deleteBeanConfig = daoConfigMap.get(DeleteBeanDao.class).clone();
        deleteBeanConfig.initIdentityScope(type);
        recordBeanConfig = daoConfigMap.get(RecordBeanDao.class).clone();
        recordBeanConfig.initIdentityScope(type);

        calendarRoleBeanDao = new CalendarRoleBeanDao(calendarRoleConfig, this);
        menstrualInfoDao = new MenstrualInfoDao(menstrualInfoConfig, this);
        deleteBeanDao = new DeleteBeanDao(deleteBeanConfig, this);
        recordBeanDao = new RecordBeanDao(recordBeanConfig, this);

        // Registration maps each entity class to its DAO, so generic session calls such as
        // insert(entity) can find the right DAO.
        registerDao(CalendarRoleBean.class, calendarRoleBeanDao);
        registerDao(MenstrualInfo.class, menstrualInfoDao);
        registerDao(DeleteBean.class, deleteBeanDao);
        registerDao(RecordBean.class, recordBeanDao);
    }

    public final RecordBeanDao getRecordBeanDao() {
        return recordBeanDao;
    }

}
