/*
 * Reads and overwrites rows of a Profile table keyed by its type column, where each row holds a
 * payload string and a last_update string. Each select method builds a SQLDelight Query that runs
 * a fixed SQL statement through the driver and maps the three columns of each row, either through
 * a caller's mapper or into a Profile. Each select has its own listener list. Every update runs a
 * parameterised UPDATE and then notifies all five lists, so any query being observed re-runs after
 * any payload write.
 */
package com.dorvomex.sdk.shared.kampkit.db.shared

import com.dorvomex.sdk.shared.db.Profile
import com.dorvomex.sdk.shared.db.ProfileQueries
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

internal class ProfileQueriesImpl(private val database: KaMPKitDbImpl, private val driver: SqlDriver) : TransacterImpl(driver),
    ProfileQueries {
  /**
   * Holds the listeners of queries made by selectAll. It is passed to each Query so that
   * notifyQueries can reach them, and the copy-on-write list lets listeners change while a
   * notification walks it.
   */
  internal val selectAll: MutableList<Query<*>> = copyOnWriteList()

  internal val selectAuth: MutableList<Query<*>> = copyOnWriteList()

  internal val selectProfile: MutableList<Query<*>> = copyOnWriteList()

  internal val selectMasterMenu: MutableList<Query<*>> = copyOnWriteList()

  internal val selectSaldo: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position, 0 to 2, as type, payload and last_update. This relies on SELECT
   * * returning the table's column order, and the !! makes a NULL in any column throw when that
   * row is mapped.
   */
  override fun <T : Any> selectAll(mapper: (
    type: String,
    payload: String,
    last_update: String
  ) -> T): Query<T> = Query(1_860_991_606, selectAll, driver, "Profile.sq", "selectAll", "SELECT * FROM Profile"
      ) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Returns every row whose type is 'AUTH'. When no such row exists the result is empty rather
   * than an error.
   */
  override fun <T : Any> selectAuth(mapper: (
    type: String,
    payload: String,
    last_update: String
  ) -> T): Query<T> = Query(1_856_173_939, selectAuth, driver, "Profile.sq", "selectAuth", "SELECT * FROM Profile WHERE type = 'AUTH'"
      ) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Same mapping as selectAll, restricted to rows whose type is 'MASTER_MENU'.
   */
  override fun <T : Any> selectMasterMenu(mapper: (
    type: String,
    payload: String,
    last_update: String
  ) -> T): Query<T> = Query(-142_538_644, selectMasterMenu, driver, "Profile.sq", "selectMasterMenu", "SELECT * FROM Profile WHERE type = 'MASTER_MENU'"
      ) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Reads the row whose type is 'USER', even though the method is named selectProfile.
   */
  override fun <T : Any> selectProfile(mapper: (
    type: String,
    payload: String,
    last_update: String
  ) -> T): Query<T> = Query(-88_926_210, selectProfile, driver, "Profile.sq", "selectProfile", "SELECT * FROM Profile WHERE type = 'USER'"
      ) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Restricted to rows whose type is 'SALDO'.
   */
  override fun <T : Any> selectSaldo(mapper: (
    type: String,
    payload: String,
    last_update: String
  ) -> T): Query<T> = Query(1_722_837_118, selectSaldo, driver, "Profile.sq", "selectSaldo", "SELECT * FROM Profile WHERE type= 'SALDO'"
      ) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!
    )
  }

  /**
   * Only payload is bound, at placeholder index 1, so type and last_update keep their stored
   * values. If no AUTH row exists, nothing changes and nothing is inserted.
   */
  override fun updateAuth(payload: String) {
    driver.execute(-1_078_768_448, """UPDATE Profile SET payload = ? WHERE type = 'AUTH'""", 1) {
          bindString(1, payload)
        }
    // All five listener lists are notified, not only the AUTH readers. For example, updating AUTH
    // also re-runs an observed selectSaldo query.
    notifyQueries(-1_078_768_448) { database.profileQueries.selectMasterMenu +
            database.profileQueries.selectProfile + database.profileQueries.selectSaldo +
            database.profileQueries.selectAuth + database.profileQueries.selectAll }
  }

  /**
   * Overwrites the payload of the MASTER_MENU row and then notifies the same five lists as
   * updateAuth.
   */
  override fun updateMasterMenu(payload: String) {
    driver.execute(-1_753_387_015, """UPDATE Profile SET payload = ? WHERE type = 'MASTER_MENU'""", 1) {
          bindString(1, payload)
        }
    notifyQueries(-1_753_387_015) { database.profileQueries.selectMasterMenu +
            database.profileQueries.selectProfile + database.profileQueries.selectSaldo +
            database.profileQueries.selectAuth + database.profileQueries.selectAll }
  }

  /**
   * Writes to the row whose type is 'USER', which is the row that selectProfile reads.
   */
  override fun updateProfile(payload: String) {
    driver.execute(1_986_634_641, """UPDATE Profile SET payload = ? WHERE type = 'USER'""", 1) {
          bindString(1, payload)
        }
    notifyQueries(1_986_634_641) { database.profileQueries.selectMasterMenu +
            database.profileQueries.selectProfile + database.profileQueries.selectSaldo +
            database.profileQueries.selectAuth + database.profileQueries.selectAll }
  }

  /**
   * Overwrites the SALDO payload, leaving last_update as it is.
   */
  override fun updateSaldo(payload: String) {
    driver.execute(933_936_337, """UPDATE Profile SET payload = ? WHERE type  = 'SALDO'""", 1) {
          bindString(1, payload)
        }
    notifyQueries(933_936_337) { database.profileQueries.selectMasterMenu +
            database.profileQueries.selectProfile + database.profileQueries.selectSaldo +
            database.profileQueries.selectAuth + database.profileQueries.selectAll }
  }

  /**
   * Passes the Profile constructor as the mapper, so this query shares the selectAll listener list
   * with the generic overload.
   */
  override fun selectAll(): Query<Profile> = selectAll { type, payload, last_update ->
    Profile(
        type,
        payload,
        last_update
    )
  }

  override fun selectAuth(): Query<Profile> = selectAuth { type, payload, last_update ->
    Profile(
        type,
        payload,
        last_update
    )
  }

  override fun selectMasterMenu(): Query<Profile> = selectMasterMenu { type, payload, last_update ->
    Profile(
        type,
        payload,
        last_update
    )
  }

  override fun selectProfile(): Query<Profile> = selectProfile { type, payload, last_update ->
    Profile(
        type,
        payload,
        last_update
    )
  }

  /**
   * Like the other parameterless selects, it wraps its generic overload to produce Profile rows.
   */
  override fun selectSaldo(): Query<Profile> = selectSaldo { type, payload, last_update ->
    Profile(
        type,
        payload,
        last_update
    )
  }
}
