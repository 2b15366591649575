/*
 * Implements TranslationsDao on a Room database by mapping TranslationEntity objects to rows of
 * the `translation` table and back. Writes go through two statement adapters built once in init.
 * Each write runs in performBlocking as a non-read-only call inside a transaction. Reads prepare
 * SQL, resolve column indexes by name, step through the rows and build each entity field by field.
 * The nullable containsApocrypha flag is stored as integer 1, 0 or NULL, and the book list is
 * stored as text through Converters, so writes and reads must use the matching pair of converter
 * functions.
 */
package com.peltara.dwell.data.databases.daos.v3.translation

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.peltara.dwell.data.databases.Converters
import com.peltara.dwell.data.databases.models.v3.translations.TranslationBook
import com.peltara.dwell.data.databases.models.v3.translations.TranslationEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_ELSE_IN_WHEN")
public class TranslationsDao_Impl(
  __db: RoomDatabase,
) : TranslationsDao {
  /**
   * Database handle passed to every performBlocking call; it supplies the connection that each
   * adapter and query runs on.
   */
  private val __db: RoomDatabase

  /**
   * Shared by both insert overloads and both update overloads, so all four replace any existing
   * row with the same id instead of failing on a conflict.
   */
  private val __insertAdapterOfTranslationEntity: EntityInsertAdapter<TranslationEntity>

  /**
   * Matches rows by id alone; every other field of the entity passed in is ignored when deleting.
   */
  private val __deleteAdapterOfTranslationEntity:
      EntityDeleteOrUpdateAdapter<TranslationEntity>
init {
    this.__db = __db
    this.__insertAdapterOfTranslationEntity = object : EntityInsertAdapter<TranslationEntity>() {
      // The column order here must match bind indexes 1 to 7 below. With OR REPLACE, writing an id
      // that already exists removes the old row and stores the new values.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `translation` (`id`,`name`,`abbreviation`,`official_abbreviation`,`language`,`contains_apocrypha`,`scriptureTranslationBooks`) VALUES (?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TranslationEntity) {
        statement.bindLong(1, entity.translationId)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.abbreviation)
        statement.bindText(4, entity.officialAbbreviation)
        statement.bindText(5, entity.language)
        // Three-way mapping: true becomes 1, false becomes 0, and null stays SQL NULL through
        // bindNull rather than being turned into false.
        val _tmp: Int? = entity.containsApocrypha?.let { if (it) 1 else 0 }
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmp.toLong())
        }
        // The whole book list becomes one text value; both read methods decode it with
        // Converters.toListOfTranslationBook, so the two converters must remain inverses.
        statement.bindText(7, Converters.fromListOfTranslationBook(entity.scriptureTranslationBooks))
      }
    }
    this.__deleteAdapterOfTranslationEntity = object :
        EntityDeleteOrUpdateAdapter<TranslationEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `translation` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TranslationEntity) {
        statement.bindLong(1, entity.translationId)
      }
    }
  }

  /**
   * The false and true arguments mark the call as not read-only and wrapped in a transaction.
   */
  public override fun insert(translation: TranslationEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfTranslationEntity.insert(_connection, translation)
  }

  /**
   * The whole list is inserted inside one transaction, so an exception on any row means none of
   * the list is committed.
   */
  public override fun insert(translations: List<TranslationEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfTranslationEntity.insert(_connection, translations)
  }

  // Updates go through the INSERT OR REPLACE adapter.
  public override fun update(translation: TranslationEntity): Unit = performBlocking(__db, false,
      true) { _connection ->
    __insertAdapterOfTranslationEntity.insert(_connection, translation)
  }

  public override fun update(translations: List<TranslationEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __insertAdapterOfTranslationEntity.insert(_connection, translations)
  }

  /**
   * Returns the row whose id matches, or null when step finds no row. It runs read-only and
   * outside a transaction.
   */
  public override fun findByIdentifier(id: Long): TranslationEntity? {
    val _sql: String = "SELECT * FROM translation where  id = ? "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are looked up by name, so the column order of SELECT * does not matter, but a
        // missing column makes this throw.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAbbreviation: Int = getColumnIndexOrThrow(_stmt, "abbreviation")
        val _columnIndexOfOfficialAbbreviation: Int = getColumnIndexOrThrow(_stmt,
            "official_abbreviation")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfContainsApocrypha: Int = getColumnIndexOrThrow(_stmt,
            "contains_apocrypha")
        val _columnIndexOfScriptureTranslationBooks: Int = getColumnIndexOrThrow(_stmt,
            "scriptureTranslationBooks")
        val _result: TranslationEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAbbreviation: String
          _tmpAbbreviation = _stmt.getText(_columnIndexOfAbbreviation)
          val _tmpOfficialAbbreviation: String
          _tmpOfficialAbbreviation = _stmt.getText(_columnIndexOfOfficialAbbreviation)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpContainsApocrypha: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfContainsApocrypha)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfContainsApocrypha).toInt()
          }
          _tmpContainsApocrypha = _tmp?.let { it != 0 }
          val _tmpScriptureTranslationBooks: List<TranslationBook>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfScriptureTranslationBooks)
          _tmpScriptureTranslationBooks = Converters.toListOfTranslationBook(_tmp_1)
          // Arguments are positional and must follow the parameter order of TranslationEntity's
          // constructor.
          _result =
              TranslationEntity(_tmpId,_tmpName,_tmpAbbreviation,_tmpOfficialAbbreviation,_tmpLanguage,_tmpContainsApocrypha,_tmpScriptureTranslationBooks)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No query is issued here; the result comes from the body that the TranslationsDao interface
   * itself provides.
   */
  public override fun findWith(translation: TranslationEntity): TranslationEntity? =
      super.findWith(translation)

  /**
   * handle runs the DELETE bound to this entity's id. An id with no matching row deletes nothing,
   * and the returned row count is discarded.
   */
  public override fun delete(translation: TranslationEntity): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfTranslationEntity.handle(_connection, translation)
  }

  /**
   * handleMultiple runs the DELETE once for each entity, all within the same transaction, so an
   * exception rolls back every delete in the list.
   */
  public override fun delete(translations: List<TranslationEntity>): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfTranslationEntity.handleMultiple(_connection, translations)
  }

  /**
   * Returns every row in the order the database yields it, or an empty list when the table has no
   * rows.
   */
  public override fun allTranslations(): List<TranslationEntity> {
    val _sql: String = "SELECT * FROM translation"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAbbreviation: Int = getColumnIndexOrThrow(_stmt, "abbreviation")
        val _columnIndexOfOfficialAbbreviation: Int = getColumnIndexOrThrow(_stmt,
            "official_abbreviation")
        val _columnIndexOfLanguage: Int = getColumnIndexOrThrow(_stmt, "language")
        val _columnIndexOfContainsApocrypha: Int = getColumnIndexOrThrow(_stmt,
            "contains_apocrypha")
        val _columnIndexOfScriptureTranslationBooks: Int = getColumnIndexOrThrow(_stmt,
            "scriptureTranslationBooks")
        val _result: MutableList<TranslationEntity> = mutableListOf()
        // Each step moves to the next row, and the decoding repeats the per-column mapping used in
        // findByIdentifier, including the NULL handling for the flag.
        while (_stmt.step()) {
          val _item: TranslationEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpAbbreviation: String
          _tmpAbbreviation = _stmt.getText(_columnIndexOfAbbreviation)
          val _tmpOfficialAbbreviation: String
          _tmpOfficialAbbreviation = _stmt.getText(_columnIndexOfOfficialAbbreviation)
          val _tmpLanguage: String
          _tmpLanguage = _stmt.getText(_columnIndexOfLanguage)
          val _tmpContainsApocrypha: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfContainsApocrypha)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfContainsApocrypha).toInt()
          }
          _tmpContainsApocrypha = _tmp?.let { it != 0 }
          val _tmpScriptureTranslationBooks: List<TranslationBook>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_columnIndexOfScriptureTranslationBooks)
          _tmpScriptureTranslationBooks = Converters.toListOfTranslationBook(_tmp_1)
          _item =
              TranslationEntity(_tmpId,_tmpName,_tmpAbbreviation,_tmpOfficialAbbreviation,_tmpLanguage,_tmpContainsApocrypha,_tmpScriptureTranslationBooks)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun translationsCount(): Int {
    val _sql: String = "SELECT count(*) FROM translation"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Int
        // count(*) yields one row even when the table is empty; for example, an empty table steps
        // once and reads 0. The else branch returns 0 if no row comes back.
        if (_stmt.step()) {
          val _tmp: Int
          // The Long count from SQLite is narrowed to Int with toInt.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Empty list: this DAO is given no converter instances, because it calls the Converters
     * functions directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
