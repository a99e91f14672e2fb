/*
 * Maps City objects onto rows of the `city` table of a Room database. The constructor builds
 * reusable statements around the given database: an insert that skips conflicting rows, a delete
 * by `key`, an update that rewrites a whole row found by `key`, and an update of `createDate`
 * alone. Each bind fills the `?` placeholders from a City's getters in the order its SQL lists the
 * columns, so the SQL text and the bind indexes must change together. CityListQuery reads the
 * database field to run its select.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import weather.storm.radar.forecast.bean.City;

public final class CityDaoImpl implements AppDao {
  /**
   * Read by CityListQuery, which runs its query on this same database.
   */
  public final RoomDatabase database;
  public final EntityInsertionAdapter<City> insertionAdapter;
  public final EntityDeletionOrUpdateAdapter<City> deletionAdapter;
  public final EntityDeletionOrUpdateAdapter<City> updateAdapter;
  /**
   * Has two placeholders, createDate first and key second, and no bind of its own: a caller
   * acquires it, binds both values, executes it and releases it, as Room's SharedSQLiteStatement
   * expects for reuse.
   */
  public final SharedSQLiteStatement updateTimeStatement;
  public CityDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<City>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row that breaks a table constraint instead of failing or replacing the
        // stored row. Placeholders 1 to 10 follow this column list, which is the order bind uses.
        return "INSERT OR IGNORE INTO `city` (`key`,`localizedName`,`englishName`,`createDate`,`lat`,`lon`,`area`,`country`,`timeZone`,`dateRefresh`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        // A null String is bound with bindNull because bindString does not take null; the same
        // holds for every String column below.
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getLocalizedName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalizedName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnglishName());
        }
        // createDate, lat, lon and dateRefresh are bound as numbers with no null check.
        stmt.bindLong(4, value.getCreateDate());
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLon());
        if (value.getArea() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArea());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTimeZone());
        }
        stmt.bindLong(10, value.getDateRefresh());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<City>(__db) {
      @Override
      public String createQuery() {
        // A City with a null key binds NULL, and `key = NULL` is never true in SQL, so that delete
        // removes no row.
        return "DELETE FROM `city` WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    // Rewrites every column of the row with the same key; a row that is not there is left alone.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<City>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation undo this statement's change and raise an error.
        // Ten placeholders set the columns; the eleventh is the WHERE key.
        return "UPDATE OR ABORT `city` SET `key` = ?,`localizedName` = ?,`englishName` = ?,`createDate` = ?,`lat` = ?,`lon` = ?,`area` = ?,`country` = ?,`timeZone` = ?,`dateRefresh` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, City value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getLocalizedName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocalizedName());
        }
        if (value.getEnglishName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEnglishName());
        }
        stmt.bindLong(4, value.getCreateDate());
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLon());
        if (value.getArea() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getArea());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCountry());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTimeZone());
        }
        stmt.bindLong(10, value.getDateRefresh());
        // Placeholder 11 repeats the key bound at 1, so the key column is set to the value it
        // already has and only the other columns change.
        if (value.getKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getKey());
        }
      }
    };
    this.updateTimeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE city SET createDate = ? WHERE `key` = ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM city Where `key` =?";
        return _query;
      }
    };
  }

}
