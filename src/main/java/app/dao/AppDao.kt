/*
 * Room DAO interface with no query methods declared.
 */
package app.dao

import androidx.room.Dao

@Dao
interface AppDao {
}
