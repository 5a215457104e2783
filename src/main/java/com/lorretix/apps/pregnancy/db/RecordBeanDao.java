/*
 * Maps RecordBean entities to the RecordBean table for greenDAO. createTable and dropTable manage
 * the schema. The two bindValues methods write an entity's 18 fields into statements, and readKey
 * and the readEntity methods rebuild those fields from cursor columns. The _id column, SQLite's
 * rowid, holds localId, which is the key; the separate ID column is an ordinary nullable value.
 * Statement parameter i and cursor column offset + i - 1 refer to the same field, in table column
 * order.
 */
package com.lorretix.apps.pregnancy.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "RecordBean". */
public class RecordBeanDao
  extends AbstractDao<RecordBean, Long>
{
  public static final String TABLENAME = "RecordBean";

  public RecordBeanDao(DaoConfig config, DaoSession daoSession)
  {
    super(config, daoSession);
  }

  public static void createTable(Database db)
  {
    // Columns for the primitive fields (DATE_TS, FLOW, MENALGIA, LENCORRHEA, MOOD, SEX) are NOT
    // NULL and are always bound; the rest may be NULL. Because _id is an INTEGER PRIMARY KEY, it
    // is SQLite's rowid alias, so a row inserted without it gets a new rowid.
    db.execSQL("CREATE TABLE " + "" + "\"RecordBean\" (\"_id\" INTEGER PRIMARY KEY ,\"ID\" INTEGER,\"UID\" TEXT,\"DATE\" TEXT,\"DATE_TS\" INTEGER NOT NULL ,\"FLOW\" INTEGER NOT NULL ,\"MENALGIA\" INTEGER NOT NULL ,\"LENCORRHEA\" INTEGER NOT NULL ,\"SYMPTOM\" TEXT,\"MOOD\" INTEGER NOT NULL ,\"SEX\" INTEGER NOT NULL ,\"SYMPTOM_TXT\" TEXT,\"HABIT\" TEXT,\"OTHER\" TEXT,\"DIARY\" TEXT,\"TEMPERATURE\" TEXT,\"WEIGHT\" TEXT,\"STATUS\" INTEGER);");
    // Allows at most one row per DATE and UID pair, so inserting a second record for the same user
    // and date fails with a constraint error. SQLite treats NULLs as distinct in unique indexes,
    // so rows with a null DATE or UID are not limited this way.
    db.execSQL("CREATE UNIQUE INDEX " + "" + "IDX_RecordBean_DATE_UID ON \"RecordBean\" (\"DATE\" ASC,\"UID\" ASC);");
  }

  public static void dropTable(Database db)
  {
    // IF EXISTS lets the upgrade path call this even when the table was never created.
    db.execSQL("DROP TABLE " + "IF EXISTS " + "\"RecordBean\"");
  }

  @Override
  public final void bindValues(SQLiteStatement statement, RecordBean entity)
  {
    // Prepared statements are reused across entities, so bindings are cleared first. A null field
    // is then simply left unbound and is written as NULL, not as the previous entity's value.
    statement.clearBindings();
    Long localId = entity.getLocalId();
    // When localId is null, _id stays NULL and SQLite assigns the next rowid on insert.
    if (localId != null)
      statement.bindLong(1, localId.longValue());
    Long id = entity.getId();
    if (id != null)
      statement.bindLong(2, id.longValue());
    String uid = entity.getUid();
    if (uid != null)
      statement.bindString(3, uid);
    String date = entity.getDate();
    if (date != null)
      statement.bindString(4, date);
    // Primitive getters cannot return null, so these columns are bound unconditionally, which
    // matches their NOT NULL constraint.
    statement.bindLong(5, entity.getDateTs());
    statement.bindLong(6, entity.getFlow());
    statement.bindLong(7, entity.getMenalgia());
    statement.bindLong(8, entity.getLencorrhea());
    String symptom = entity.getSymptom();
    if (symptom != null)
      statement.bindString(9, symptom);
    statement.bindLong(10, entity.getMood());
    statement.bindLong(11, entity.getSex());
    String symptomTxt = entity.getSymptomTxt();
    if (symptomTxt != null)
      statement.bindString(12, symptomTxt);
    String habit = entity.getHabit();
    if (habit != null)
      statement.bindString(13, habit);
    String other = entity.getOther();
    if (other != null)
      statement.bindString(14, other);
    String diary = entity.getDiary();
    if (diary != null)
      statement.bindString(15, diary);
    String temperature = entity.getTemperature();
    if (temperature != null)
      statement.bindString(16, temperature);
    String weight = entity.getWeight();
    if (weight != null)
      statement.bindString(17, weight);
    Integer status = entity.getStatus();
    if (status != null)
      statement.bindLong(18, status.intValue());
  }

  /**
   * Same mapping as the SQLiteStatement overload, for greenDAO's Database wrapper statements. The
   * two overloads must keep the same index order.
   */
  @Override
  public final void bindValues(DatabaseStatement statement, RecordBean entity)
  {
    statement.clearBindings();
    Long localId = entity.getLocalId();
    if (localId != null)
      statement.bindLong(1, localId.longValue());
    Long id = entity.getId();
    if (id != null)
      statement.bindLong(2, id.longValue());
    String uid = entity.getUid();
    if (uid != null)
      statement.bindString(3, uid);
    String date = entity.getDate();
    if (date != null)
      statement.bindString(4, date);
    statement.bindLong(5, entity.getDateTs());
    statement.bindLong(6, entity.getFlow());
    statement.bindLong(7, entity.getMenalgia());
    statement.bindLong(8, entity.getLencorrhea());
    String symptom = entity.getSymptom();
    if (symptom != null)
      statement.bindString(9, symptom);
    statement.bindLong(10, entity.getMood());
    statement.bindLong(11, entity.getSex());
    String symptomTxt = entity.getSymptomTxt();
    if (symptomTxt != null)
      statement.bindString(12, symptomTxt);
    String habit = entity.getHabit();
    if (habit != null)
      statement.bindString(13, habit);
    String other = entity.getOther();
    if (other != null)
      statement.bindString(14, other);
    String diary = entity.getDiary();
    if (diary != null)
      statement.bindString(15, diary);
    String temperature = entity.getTemperature();
    if (temperature != null)
      statement.bindString(16, temperature);
    String weight = entity.getWeight();
    if (weight != null)
      statement.bindString(17, weight);
    Integer status = entity.getStatus();
    if (status != null)
      statement.bindLong(18, status.intValue());
  }

  @Override
  public final Long getKey(RecordBean entity)
  {
    // A null entity yields a null key instead of throwing.
    if (entity != null)
      return entity.getLocalId();
    return null;
  }

  @Override
  public final Long readKey(Cursor cursor, int offset)
  {
    // The key is column offset + 0, i.e. _id. NULL there means the row has no key.
    if (cursor.isNull(offset + 0))
      return null;
    return cursor.getLong(offset + 0);
  }

  @Override
  public final RecordBean readEntity(Cursor cursor, int offset)
  {
    // Arguments follow the RecordBean constructor in column order, and offset shifts every index.
    // For example, with offset 5 the _id is read from column 5 and STATUS from column 22, so the
    // row can be read from a wider result. Nullable columns go through isNull so they come back as
    // null, not 0.
    return new RecordBean(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
        cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)),
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3),
        cursor.getLong(offset + 4), cursor.getInt(offset + 5), cursor.getInt(offset + 6), cursor.getInt(offset + 7),
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), cursor.getInt(offset + 9), cursor.getInt(offset + 10),
        cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12),
        cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14),
        cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16),
        cursor.isNull(offset + 17) ? null : Integer.valueOf(cursor.getInt(offset + 17)));
  }

  /**
   * Overwrites every field of an existing entity from the row, for example when refreshing a
   * cached instance. Columns are handled the same way as in the constructing readEntity.
   */
  @Override
  public final void readEntity(Cursor cursor, RecordBean entity, int offset)
  {
    entity.setLocalId(cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)));
    entity.setId(cursor.isNull(offset + 1) ? null : Long.valueOf(cursor.getLong(offset + 1)));
    entity.setUid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    entity.setDateTs(cursor.getLong(offset + 4));
    entity.setFlow(cursor.getInt(offset + 5));
    entity.setMenalgia(cursor.getInt(offset + 6));
    entity.setLencorrhea(cursor.getInt(offset + 7));
    entity.setSymptom(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    entity.setMood(cursor.getInt(offset + 9));
    entity.setSex(cursor.getInt(offset + 10));
    entity.setSymptomTxt(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    entity.setHabit(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setOther(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    entity.setDiary(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    entity.setTemperature(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
    entity.setWeight(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    entity.setStatus(cursor.isNull(offset + 17) ? null : Integer.valueOf(cursor.getInt(offset + 17)));
  }

  @Override
  public final boolean hasKey(RecordBean entity)
  {
    // Only localId counts as the key, so an entity with an ID value but no localId is treated as
    // unsaved.
    return entity.getLocalId() != null;
  }

  @Override
  protected final boolean isEntityUpdateable()
  {
    // Allows update and refresh calls for this entity.
    return true;
  }

  @Override
  public final Long updateKeyAfterInsert(RecordBean entity, long rowId)
  {
    // The rowid SQLite returns equals _id because _id is the rowid alias, so it is copied into
    // localId. After insert, hasKey and getKey then report it.
    entity.setLocalId(Long.valueOf(rowId));
    return Long.valueOf(rowId);
  }

  /**
   * Column descriptors for query builders. Each ordinal is the column's cursor position, and
   * LocalId is the only one marked as the primary key. Entries are listed alphabetically, not by
   * ordinal.
   */
  public static class Properties
  {
    public static final Property Date = new Property(3, String.class, "date", false, "DATE");
    public static final Property DateTs = new Property(4, Long.TYPE, "dateTs", false, "DATE_TS");
    public static final Property Diary = new Property(14, String.class, "diary", false, "DIARY");
    public static final Property Flow = new Property(5, Integer.TYPE, "flow", false, "FLOW");
    public static final Property Habit = new Property(12, String.class, "habit", false, "HABIT");
    /**
     * Id maps to the plain ID column, not to the _id key.
     */
    public static final Property Id = new Property(1, Long.class, "id", false, "ID");
    public static final Property Lencorrhea = new Property(7, Integer.TYPE, "lencorrhea", false, "LENCORRHEA");
    public static final Property LocalId = new Property(0, Long.class, "localId", true, "_id");
    public static final Property Menalgia = new Property(6, Integer.TYPE, "menalgia", false, "MENALGIA");
    public static final Property Mood = new Property(9, Integer.TYPE, "mood", false, "MOOD");
    public static final Property Other = new Property(13, String.class, "other", false, "OTHER");
    public static final Property Sex = new Property(10, Integer.TYPE, "sex", false, "SEX");
    /**
     * Status is a boxed Integer so it can be null, unlike the primitive int properties.
     */
    public static final Property Status = new Property(17, Integer.class, "status", false, "STATUS");
    public static final Property Symptom = new Property(8, String.class, "symptom", false, "SYMPTOM");
    public static final Property SymptomTxt = new Property(11, String.class, "symptomTxt", false, "SYMPTOM_TXT");
    public static final Property Temperature = new Property(15, String.class, "temperature", false, "TEMPERATURE");
    public static final Property Uid = new Property(2, String.class, "uid", false, "UID");
    public static final Property Weight = new Property(16, String.class, "weight", false, "WEIGHT");
  }
}
