/*
 * Reads and writes per-user, per-date RecordBean rows through greenDAO, with one instance shared
 * by the whole process. Each field getter looks up the row for a date and the signed-in user's id.
 * If there is no row, it uses a fresh unsaved bean and returns one field of it. Writers change
 * such a bean and pass it to saveRecord, which inserts or replaces the row. The condition builders
 * let callers query the current user's rows by a non-empty column or by an inclusive date range.
 */
package com.lorretix.apps.pregnancy.db.menstrual

import com.lorretix.apps.pregnancy.PregnancyUserInfo
import com.lorretix.apps.pregnancy.db.DaoSessionHolder
import com.lorretix.apps.pregnancy.db.RecordBean
import com.lorretix.apps.pregnancy.db.RecordBeanDao
import com.lorretix.apps.pregnancy.util.CalendarDateUtil
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.WhereCondition

/**
 * 记录仓库（直接操作 RecordBeanDao，无额外内存缓存）
 */
class RecordRepository : DaoSessionHolder() {

    companion object {
        /**
         * This instance is created when the companion is first used, and sharedInstance and
         * getInstance both return it.
         */
        private var instance: RecordRepository = RecordRepository()

        @JvmStatic
        val sharedInstance: RecordRepository
            get() {
                return instance
            }
        @JvmStatic
        fun getInstance(): RecordRepository {
            return instance
        }

        /**
         * 非空查询条件：IS NOT NULL + <> ''
         */
        @JvmStatic
        fun buildNotEmptyConditions(property: Property): Array<WhereCondition> {
            // Passed together to where(), these are ANDed, so only rows whose column is neither
            // NULL nor the empty string match.
            return arrayOf(property.isNotNull(), property.notEq(""))
        }
    }

    /**
     * Fetched once from the inherited session, when the repository is constructed.
     */
    val recordDao: RecordBeanDao = session.recordBeanDao
    /**
     * The signed-in user's id, read on every use, as the getters do, so that uidCondition and
     * dateRangeConditions follow a change of user.
     */
    val uid: String?
        get() = PregnancyUserInfo.getUserId()

    fun getRecord(date: String): RecordBean {
        val uid = PregnancyUserInfo.getUserId()
        return findOrCreateRecord(date, uid)
    }

    fun getSymptom(date: String): String {
        val uid = PregnancyUserInfo.getUserId()
        val bean = findOrCreateRecord(date, uid)
        return bean.symptom
    }

    fun getLencorrhea(date: String): Int {
        val uid = PregnancyUserInfo.getUserId()
        val bean = findOrCreateRecord(date, uid)
        return bean.lencorrhea
    }

    fun getMood(date: String): Int {
        val uid = PregnancyUserInfo.getUserId()
        val bean = findOrCreateRecord(date, uid)
        return bean.mood
    }

    fun hasSex(date: String): Boolean {
        val uid = PregnancyUserInfo.getUserId()
        val bean = findOrCreateRecord(date, uid)
        // Any non-zero value counts as true.
        return bean.sex != 0
    }

    fun getTemperature(date: String): String {
        val uid = PregnancyUserInfo.getUserId()
        val bean = findOrCreateRecord(date, uid)
        return bean.temperature
    }

    fun setTemperature(date: String, temperature: String?) {
        // Goes through getRecord, so a date with no row gets one created by the save below.
        val bean = getRecord(date)
        bean.temperature = temperature
        saveRecord(bean)
    }

    fun getWeight(date: String): String {
        val uid = PregnancyUserInfo.getUserId()
        val bean = findOrCreateRecord(date, uid)
        return bean.weight
    }

    fun findOrCreateRecord(date: String, uid: String): RecordBean {
        // Matches on both date and uid; greenDAO's unique() returns null when nothing matches.
        val bean = recordDao.queryBuilder()
            .where(RecordBeanDao.Properties.Date.eq(date),RecordBeanDao.Properties.Uid.eq(uid)).unique()
        // The new bean is not stored here and reaches the database only if a caller passes it to
        // saveRecord. dateTs is derived from the same date string.
        return bean ?: RecordBean().apply {
            this.date = date
            this.dateTs = CalendarDateUtil.parseMillis(date)
            this.uid = uid
        }
    }

    fun saveRecord(bean: RecordBean): Long {
        try {
            // Every save sets status to 0 before writing.
            bean.status = 0
            // Returns the row id; on any exception the trace is printed and 0 is returned.
            return recordDao.insertOrReplace(bean)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }

    /**
     * 当前用户的 uid 查询条件
     */
    fun uidCondition() = RecordBeanDao.Properties.Uid.eq(uid)

    /**
     * 当前用户在该字段非空的记录，按日期升序
     */
    fun queryNotEmptyByProperty(property: Property): List<RecordBean> {
        // Rows are sorted by the string stored in the Date column, not by dateTs.
        return recordDao.queryBuilder()
            .where(uidCondition(), *buildNotEmptyConditions(property))
            .orderAsc(RecordBeanDao.Properties.Date)
            .list()
    }

    /**
     * 构造日期范围查询条件
     */
    fun dateRangeConditions(startDate: String, endDate: String): Array<WhereCondition> {
        // Both ends are inclusive and compared as strings against the Date column, limited to the
        // current uid.
        return arrayOf(
            RecordBeanDao.Properties.Uid.eq(uid),
            RecordBeanDao.Properties.Date.ge(startDate),
            RecordBeanDao.Properties.Date.le(endDate)
        )
    }
}
