/*
 * Runs a prepared Room query on the city DAO's database and turns each result row into a City.
 * call finds the ten column indexes by name once, then walks the cursor row by row, copying every
 * column into a new City through its setter. Which rows come back, and in what order, depends on
 * the query the caller supplies; its result must contain all ten columns.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import weather.storm.radar.forecast.bean.City;

public class CityListQuery implements Callable<List<City>> {
  public final RoomSQLiteQuery query;

  public final CityDaoImpl cityDao;

  public CityListQuery(CityDaoImpl cityDao, RoomSQLiteQuery query) {
    this.cityDao = cityDao;
    this.query = query;
  }

  @Override
  public List<City> call() throws Exception {
    // false uses the cursor as returned instead of copying it into memory first, and null passes
    // no cancellation signal.
    Cursor _cursor = DBUtil.query(cityDao.database, this.query, false, null);
    try {
      // Throws if the result lacks this column, so a query that selects fewer columns fails here
      // before any row is read.
      int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      int _cursorIndexOfLocalizedName = CursorUtil.getColumnIndexOrThrow(_cursor, "localizedName");
      int _cursorIndexOfEnglishName = CursorUtil.getColumnIndexOrThrow(_cursor, "englishName");
      int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      int _cursorIndexOfTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "timeZone");
      int _cursorIndexOfDateRefresh = CursorUtil.getColumnIndexOrThrow(_cursor, "dateRefresh");
      // Sized to the row count; a result with no rows gives an empty list, never null.
      List<City> _result = new ArrayList<City>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final City _item;
        _item = new City();
        final String _tmpKey;
        // A NULL in a text column becomes a null field on the City.
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        _item.setKey(_tmpKey);
        final String _tmpLocalizedName;
        _tmpLocalizedName = _cursor.getString(_cursorIndexOfLocalizedName);
        _item.setLocalizedName(_tmpLocalizedName);
        final String _tmpEnglishName;
        _tmpEnglishName = _cursor.getString(_cursorIndexOfEnglishName);
        _item.setEnglishName(_tmpEnglishName);
        final long _tmpCreateDate;
        _tmpCreateDate = _cursor.getLong(_cursorIndexOfCreateDate);
        _item.setCreateDate(_tmpCreateDate);
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
        _item.setLat(_tmpLat);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
        _item.setLon(_tmpLon);
        final String _tmpArea;
        _tmpArea = _cursor.getString(_cursorIndexOfArea);
        _item.setArea(_tmpArea);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final String _tmpTimeZone;
        _tmpTimeZone = _cursor.getString(_cursorIndexOfTimeZone);
        _item.setTimeZone(_tmpTimeZone);
        final long _tmpDateRefresh;
        _tmpDateRefresh = _cursor.getLong(_cursorIndexOfDateRefresh);
        _item.setDateRefresh(_tmpDateRefresh);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // The query is released only when this object is finalized, so call can run it again until
    // then.
    query.release();
  }
}
