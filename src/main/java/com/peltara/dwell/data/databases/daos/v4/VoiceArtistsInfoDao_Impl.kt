/*
 * Serves voice-artist reads and writes on voice_artist_info. Most calls go through Room's blocking
 * helper performBlocking, whose flags pick read-only or write access and whether a transaction is
 * opened. Writes use two statement adapters built once in init. Reads prepare a statement, walk
 * its rows and close it in a finally block. Row decoding is shared: __queryArtists turns any
 * artist query into VoiceoverArtistInfo objects, __queryDwellVoices pairs those artists with
 * translation rows in memory, and __count reads a single number. allDwellVoices calls
 * __queryDwellVoices directly, and allDwellVoicesLiveData calls it from the invalidation tracker.
 */
package com.peltara.dwell.data.databases.daos.v4

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.translations.DwellVoice
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import com.peltara.dwell.models.v4.VoiceoverArtistInfo
import kotlin.reflect.KClass

/**
 * Room implementation of VoiceArtistsInfoDao over the voice_artist_info table; a DwellVoice pairs
 * each artist with the translation row whose id is the artist's scriptureTranslationId.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class VoiceArtistsInfoDao_Impl(
  __db: RoomDatabase,
) : VoiceArtistsInfoDao {
  /**
   * The database every call runs against. Its invalidation tracker also drives
   * allDwellVoicesLiveData.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and update. Its INSERT OR REPLACE removes any row with a conflicting key
   * before writing, so writing an existing id raises no conflict error.
   */
  private val __insertAdapterOfVoiceoverArtistInfo: EntityInsertAdapter<VoiceoverArtistInfo>

  /**
   * Used by both delete overloads. It matches on id alone, so the other fields of the passed
   * object are ignored.
   */
  private val __deleteAdapterOfVoiceoverArtistInfo:
      EntityDeleteOrUpdateAdapter<VoiceoverArtistInfo>
  /**
   * Builds both adapters once; every write method reuses them.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfVoiceoverArtistInfo = object : EntityInsertAdapter<VoiceoverArtistInfo>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `voice_artist_info` (`id`,`name`,`country`,`description`,`scriptureTranslationId`,`enabled`) VALUES (?,?,?,?,?,?)"

      // Placeholders 1 to 6 follow the column order in the INSERT text, so changing one means
      // changing the other. enabled is written as 1 or 0 and read back as != 0.
      protected override fun bind(statement: SQLiteStatement, entity: VoiceoverArtistInfo) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.country)
        statement.bindText(4, entity.description)
        statement.bindLong(5, entity.scriptureTranslationId)
        statement.bindLong(6, if (entity.enabled) 1L else 0L)
      }
    }
    this.__deleteAdapterOfVoiceoverArtistInfo = object :
        EntityDeleteOrUpdateAdapter<VoiceoverArtistInfo>() {
      protected override fun createQuery(): String = "DELETE FROM `voice_artist_info` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: VoiceoverArtistInfo) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Writes pass readOnly false and inTransaction true. The call takes a writable connection and
   * blocks the calling thread until the transaction ends.
   */
  public override fun insert(info: VoiceoverArtistInfo): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfVoiceoverArtistInfo.insert(_connection, info)
  }

  /**
   * The whole list is written in one transaction, so an exception on any row rolls back the rows
   * before it.
   */
  public override fun insert(infos: List<VoiceoverArtistInfo>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfVoiceoverArtistInfo.insert(_connection, infos)
  }

  // Updates go through the INSERT OR REPLACE adapter.
  public override fun update(info: VoiceoverArtistInfo): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfVoiceoverArtistInfo.insert(_connection, info)
  }

  /**
   * Because of REPLACE, updating an id that is not stored inserts it, and a list update behaves
   * exactly like insert(infos).
   */
  public override fun update(infos: List<VoiceoverArtistInfo>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfVoiceoverArtistInfo.insert(_connection, infos)
  }

  public override fun delete(info: VoiceoverArtistInfo): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfVoiceoverArtistInfo.handle(_connection, info)
  }

  /**
   * Each object is deleted by its id inside one transaction. An id with no row deletes nothing and
   * raises no error.
   */
  public override fun delete(infos: List<VoiceoverArtistInfo>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfVoiceoverArtistInfo.handleMultiple(_connection, infos)
  }

  /**
   * Has no lookup of its own; it delegates to the default body declared on the interface.
   */
  public override fun findWith(info: VoiceoverArtistInfo): VoiceoverArtistInfo? =
      super.findWith(info)

  /**
   * Runs read-only without a transaction. firstOrNull gives null when no row has that id.
   */
  public override fun findByIdentifier(artistId: Long): VoiceoverArtistInfo? {
    val _sql: String = "SELECT * FROM voice_artist_info where id = ?"
    return performBlocking(__db, true, false) { _connection ->
      __queryArtists(_connection, _sql, artistId).firstOrNull()
    }
  }

  public override fun findAll(): List<VoiceoverArtistInfo> {
    val _sql: String = "SELECT * FROM voice_artist_info"
    return performBlocking(__db, true, false) { _connection ->
      __queryArtists(_connection, _sql, null)
    }
  }

  /**
   * Several artists may share one translation. With no ORDER BY, SQLite decides which row comes
   * first. Returns null when none match.
   */
  public override fun findByTranslationId(translationId: Long): VoiceoverArtistInfo? {
    val _sql: String = "SELECT * FROM voice_artist_info where scriptureTranslationId = ?"
    return performBlocking(__db, true, false) { _connection ->
      __queryArtists(_connection, _sql, translationId).firstOrNull()
    }
  }

  /**
   * Read in one transaction, so artists and translations come from the same snapshot.
   */
  public override fun allDwellVoices(): List<DwellVoice> = performBlocking(__db, true, true) {
      _connection ->
    __queryDwellVoices(_connection)
  }

  /**
   * Recomputed whenever voice_artist_info or translation is written.
   */
  public override fun allDwellVoicesLiveData(): LiveData<List<DwellVoice>> =
      __db.invalidationTracker.createLiveData(
    tableNames = arrayOf("voice_artist_info", "translation"),
    inTransaction = true,
    computeFunction = { _connection -> __queryDwellVoices(_connection) }
  )

  /**
   * Returns every row, disabled artists included, counted through __count.
   */
  public override fun totalCount(): Int = __count("SELECT count(*) FROM voice_artist_info")

  /**
   * Relies on enabled being stored as 1, which is how the insert adapter writes true.
   */
  public override fun enabledCount(): Int =
      __count("SELECT count(*) FROM voice_artist_info where enabled = 1")

  /**
   * count(*) always yields one row, so the 0 branch only covers a statement that steps to nothing.
   * The Long result is narrowed with toInt.
   */
  private fun __count(_sql: String): Int = performBlocking(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      if (_stmt.step()) _stmt.getLong(0).toInt() else 0
    } finally {
      _stmt.close()
    }
  }

  /**
   * Two plain queries stand in for a SQL join. First it reads all artists, then every translation
   * into a map keyed by translationId, giving one map lookup per artist. The output keeps the
   * artist query's row order and has exactly one DwellVoice per artist.
   */
  private fun __queryDwellVoices(_connection: SQLiteConnection): List<DwellVoice> {
    val _artists: List<VoiceoverArtistInfo> =
        __queryArtists(_connection, "SELECT * FROM voice_artist_info", null)
    val _translations: MutableMap<Long, TranslationEntity> = mutableMapOf()
    val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM translation")
    try {
      // getColumnIndexOrThrow throws if the translation table lacks any of these columns, rather
      // than reading a wrong field.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfAbbreviation: Int = getColumnIndexOrThrow(_stmt, "abbreviation")
      val _columnIndexOfOfficialAbbreviation: Int = getColumnIndexOrThrow(_stmt,
          "official_abbreviation")
      val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
      val _columnIndexOfContainsApocrypha: Int = getColumnIndexOrThrow(_stmt, "contains_apocrypha")
      val _columnIndexOfScriptureTranslationBooks: Int = getColumnIndexOrThrow(_stmt,
          "scriptureTranslationBooks")
      while (_stmt.step()) {
        // contains_apocrypha is tri-state: NULL stays null, 0 becomes false, and any other number
        // becomes true.
        val _tmpContainsApocrypha: Boolean? = if (_stmt.isNull(_columnIndexOfContainsApocrypha))
            null else _stmt.getLong(_columnIndexOfContainsApocrypha) != 0L
        // The scriptureTranslationBooks text is decoded by Converters.toListOfTranslationBook, so
        // the stored text must stay in a format that converter reads.
        val _item = TranslationEntity(_stmt.getLong(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName), _stmt.getText(_columnIndexOfAbbreviation),
            _stmt.getText(_columnIndexOfOfficialAbbreviation), _stmt.getText(_columnIndexOfLanguage),
            _tmpContainsApocrypha,
            Converters.toListOfTranslationBook(_stmt.getText(_columnIndexOfScriptureTranslationBooks)))
        // If two rows gave the same translationId, the later row would replace the earlier one in
        // the map.
        _translations[_item.translationId] = _item
      }
    } finally {
      // Closed in finally, so the statement is released even when a column lookup or a conversion
      // throws.
      _stmt.close()
    }
    // An artist whose translation is not stored gets a null translation.
    return _artists.map { DwellVoice(it, _translations[it.scriptureTranslationId]) }
  }

  /**
   * Shared row reader for every artist query. _arg fills the single ? placeholder when given;
   * callers pass null only with SQL that has no placeholder.
   */
  private fun __queryArtists(
    _connection: SQLiteConnection,
    _sql: String,
    _arg: Long?,
  ): List<VoiceoverArtistInfo> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      if (_arg != null) {
        _stmt.bindLong(1, _arg)
      }
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfScriptureTranslationId: Int = getColumnIndexOrThrow(_stmt,
          "scriptureTranslationId")
      val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
      val _result: MutableList<VoiceoverArtistInfo> = mutableListOf()
      // Rows come back in the order SQLite returns them. An empty table gives an empty list, not
      // null.
      while (_stmt.step()) {
        _result.add(VoiceoverArtistInfo(_stmt.getLong(_columnIndexOfId),
            _stmt.getText(_columnIndexOfName), _stmt.getText(_columnIndexOfCountry),
            _stmt.getText(_columnIndexOfDescription),
            _stmt.getLong(_columnIndexOfScriptureTranslationId),
            _stmt.getLong(_columnIndexOfEnabled) != 0L))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, so the database hands this DAO no converter instances. The
     * translation-books converter is called directly through Converters instead.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
