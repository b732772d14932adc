/*
 * Defines the app's Room database over seven SQLite tables: radios, plus child tables that each
 * point at a radio row, and email_fields, which points at message_configs. createOpenHelper wires
 * a RoomOpenHelper delegate that creates, drops, opens and validates the schema, and wraps it in
 * the SupportSQLiteOpenHelper that the Room base class uses for every connection.
 * createInvalidationTracker names the same seven tables so that observers can be notified of
 * writes. clearAllTables empties every table in one transaction and then compacts the file. The
 * DAO getters each build one DAO on first use and return that instance on every later call.
 */
package com.garbeno.abssstations.data.local;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The seven volatile DAO fields below start out null and are filled by their getters; once set
 * they are never replaced, so every caller shares one DAO per database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // volatile is what makes the unlocked first null check in getRadioDao sound: a thread that sees
  // a non-null value also sees a fully constructed RadioDao_Impl.
  private volatile RadioDao _radioDao;

  private volatile AppViewDao _appViewDao;

  private volatile RadioContactDao _radioContactDao;

  private volatile StreamingLinkDao _streamingLinkDao;

  private volatile MessageConfigDao _messageConfigDao;

  private volatile MoreItemDao _moreItemDao;

  private volatile EmailFieldDao _emailFieldDao;

  // Called by the Room base class while it initializes; the helper it returns is what every later
  // read, write and transaction runs through.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version. The two strings after the delegate are the
    // identity hash and the legacy hash. On open, RoomOpenHelper compares them with the value
    // stored in room_master_table, and on a mismatch it falls back to onValidateSchema or fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radios` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `firstColor` TEXT NOT NULL, `secondColor` TEXT NOT NULL, `iframe` TEXT, `info` TEXT, `footer` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `icon_url` TEXT, `wallpaper_url` TEXT, PRIMARY KEY(`id`))");
        // ON DELETE CASCADE means deleting a radio also deletes its contacts, but only on
        // connections where onOpen has turned foreign key enforcement on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `radio_contacts` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Index names here must match, character for character, the TableInfo.Index names built in
        // onValidateSchema, or validation fails on the next open.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_radio_contacts_radio_id` ON `radio_contacts` (`radio_id`)");
        // Column names such as `default`, `to` and `order` are SQL keywords, and the backtick
        // quoting around every name is what lets them be used as identifiers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `streaming_links` (`id` INTEGER NOT NULL, `url` TEXT NOT NULL, `stream_type` TEXT NOT NULL, `format` TEXT NOT NULL, `default` INTEGER NOT NULL, `description` TEXT NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_streaming_links_radio_id` ON `streaming_links` (`radio_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_configs` (`id` INTEGER NOT NULL, `to` TEXT NOT NULL, `header` TEXT, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_configs_radio_id` ON `message_configs` (`radio_id`)");
        // email_fields hangs off message_configs rather than radios, so deleting a radio cascades
        // in two steps: radio, then its message_configs, then their email_fields.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `email_fields` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `type` TEXT NOT NULL, `mandatory` INTEGER NOT NULL, `min_length` INTEGER NOT NULL, `single_line` INTEGER NOT NULL, `order` INTEGER NOT NULL, `param_name` TEXT NOT NULL, `config_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`config_id`) REFERENCES `message_configs`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_email_fields_config_id` ON `email_fields` (`config_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `more_items` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `icon_url` TEXT NOT NULL, `dest_type` TEXT NOT NULL, `dest_url` TEXT, `order` INTEGER NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_more_items_radio_id` ON `more_items` (`radio_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_views` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `dest_type` TEXT NOT NULL, `dest_url` TEXT, `order` INTEGER NOT NULL, `radio_id` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`radio_id`) REFERENCES `radios`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_views_radio_id` ON `app_views` (`radio_id`)");
        // room_master_table holds the identity hash of this schema, and RoomOpenHelper checks it
        // on each open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // id is fixed at 42 and the row is written with INSERT OR REPLACE, so the table never
        // holds more than one row, even if this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd5c8cb87c893c92b97b14547967e4cb7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `radios`");
        _db.execSQL("DROP TABLE IF EXISTS `radio_contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `streaming_links`");
        _db.execSQL("DROP TABLE IF EXISTS `message_configs`");
        _db.execSQL("DROP TABLE IF EXISTS `email_fields`");
        _db.execSQL("DROP TABLE IF EXISTS `more_items`");
        _db.execSQL("DROP TABLE IF EXISTS `app_views`");
        // mCallbacks is null when no callbacks were registered on the builder, so each callback
        // loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // The invalidation tracker is set up before user callbacks run, so writes those callbacks
        // make can already be tracked.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // id, 0 for every other column), default value (none) and origin. For example, iframe is
        // TEXT without NOT NULL, so its flag is false; if the stored column were NOT NULL, equals
        // would fail and this table would be reported.
        final HashMap<String, TableInfo.Column> _columnsRadios = new HashMap<String, TableInfo.Column>(12);
        _columnsRadios.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("firstColor", new TableInfo.Column("firstColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("secondColor", new TableInfo.Column("secondColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("iframe", new TableInfo.Column("iframe", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("info", new TableInfo.Column("info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("footer", new TableInfo.Column("footer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("icon_url", new TableInfo.Column("icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadios.put("wallpaper_url", new TableInfo.Column("wallpaper_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // radios has no foreign keys or indices of its own, so both sets are empty.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadios = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRadios = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRadios = new TableInfo("radios", _columnsRadios, _foreignKeysRadios, _indicesRadios);
        final TableInfo _existingRadios = TableInfo.read(_db, "radios");
        // The failure message names the table and its entity class, then prints the expected and
        // the found structure, which shows which column or key differs.
        if (!_infoRadios.equals(_existingRadios)) {
          return new RoomOpenHelper.ValidationResult(false, "radios(com.garbeno.abssstations.domain.Radio).\n"
                  + " Expected:\n" + _infoRadios + "\n"
                  + " Found:\n" + _existingRadios);
        }
        final HashMap<String, TableInfo.Column> _columnsRadioContacts = new HashMap<String, TableInfo.Column>(4);
        _columnsRadioContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioContacts.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioContacts.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRadioContacts.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRadioContacts = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. They mirror the FOREIGN KEY clause
        // of radio_contacts in createAllTables.
        _foreignKeysRadioContacts.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesRadioContacts = new HashSet<TableInfo.Index>(1);
        // The false marks this as a non-unique index, which matches the plain CREATE INDEX used in
        // createAllTables.
        _indicesRadioContacts.add(new TableInfo.Index("index_radio_contacts_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoRadioContacts = new TableInfo("radio_contacts", _columnsRadioContacts, _foreignKeysRadioContacts, _indicesRadioContacts);
        final TableInfo _existingRadioContacts = TableInfo.read(_db, "radio_contacts");
        if (!_infoRadioContacts.equals(_existingRadioContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "radio_contacts(com.garbeno.abssstations.domain.RadioContact).\n"
                  + " Expected:\n" + _infoRadioContacts + "\n"
                  + " Found:\n" + _existingRadioContacts);
        }
        final HashMap<String, TableInfo.Column> _columnsStreamingLinks = new HashMap<String, TableInfo.Column>(7);
        _columnsStreamingLinks.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("stream_type", new TableInfo.Column("stream_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("format", new TableInfo.Column("format", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The map key is the bare word default; the backticks are needed only in the SQL text, not
        // in TableInfo.
        _columnsStreamingLinks.put("default", new TableInfo.Column("default", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStreamingLinks.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStreamingLinks = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStreamingLinks.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesStreamingLinks = new HashSet<TableInfo.Index>(1);
        _indicesStreamingLinks.add(new TableInfo.Index("index_streaming_links_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoStreamingLinks = new TableInfo("streaming_links", _columnsStreamingLinks, _foreignKeysStreamingLinks, _indicesStreamingLinks);
        final TableInfo _existingStreamingLinks = TableInfo.read(_db, "streaming_links");
        if (!_infoStreamingLinks.equals(_existingStreamingLinks)) {
          return new RoomOpenHelper.ValidationResult(false, "streaming_links(com.garbeno.abssstations.domain.StreamingLink).\n"
                  + " Expected:\n" + _infoStreamingLinks + "\n"
                  + " Found:\n" + _existingStreamingLinks);
        }
        final HashMap<String, TableInfo.Column> _columnsMessageConfigs = new HashMap<String, TableInfo.Column>(4);
        _columnsMessageConfigs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageConfigs.put("to", new TableInfo.Column("to", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageConfigs.put("header", new TableInfo.Column("header", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageConfigs.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageConfigs = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMessageConfigs.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMessageConfigs = new HashSet<TableInfo.Index>(1);
        _indicesMessageConfigs.add(new TableInfo.Index("index_message_configs_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoMessageConfigs = new TableInfo("message_configs", _columnsMessageConfigs, _foreignKeysMessageConfigs, _indicesMessageConfigs);
        final TableInfo _existingMessageConfigs = TableInfo.read(_db, "message_configs");
        if (!_infoMessageConfigs.equals(_existingMessageConfigs)) {
          return new RoomOpenHelper.ValidationResult(false, "message_configs(com.garbeno.abssstations.domain.MessageConfig).\n"
                  + " Expected:\n" + _infoMessageConfigs + "\n"
                  + " Found:\n" + _existingMessageConfigs);
        }
        final HashMap<String, TableInfo.Column> _columnsEmailFields = new HashMap<String, TableInfo.Column>(9);
        _columnsEmailFields.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("mandatory", new TableInfo.Column("mandatory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("min_length", new TableInfo.Column("min_length", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("single_line", new TableInfo.Column("single_line", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("param_name", new TableInfo.Column("param_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmailFields.put("config_id", new TableInfo.Column("config_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmailFields = new HashSet<TableInfo.ForeignKey>(1);
        // Unlike the other child tables, this key goes from config_id to message_configs.id, which
        // matches the two-level cascade created in createAllTables.
        _foreignKeysEmailFields.add(new TableInfo.ForeignKey("message_configs", "CASCADE", "NO ACTION", Arrays.asList("config_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEmailFields = new HashSet<TableInfo.Index>(1);
        _indicesEmailFields.add(new TableInfo.Index("index_email_fields_config_id", false, Arrays.asList("config_id")));
        final TableInfo _infoEmailFields = new TableInfo("email_fields", _columnsEmailFields, _foreignKeysEmailFields, _indicesEmailFields);
        final TableInfo _existingEmailFields = TableInfo.read(_db, "email_fields");
        if (!_infoEmailFields.equals(_existingEmailFields)) {
          return new RoomOpenHelper.ValidationResult(false, "email_fields(com.garbeno.abssstations.domain.EmailField).\n"
                  + " Expected:\n" + _infoEmailFields + "\n"
                  + " Found:\n" + _existingEmailFields);
        }
        final HashMap<String, TableInfo.Column> _columnsMoreItems = new HashMap<String, TableInfo.Column>(7);
        _columnsMoreItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("icon_url", new TableInfo.Column("icon_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("dest_type", new TableInfo.Column("dest_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("dest_url", new TableInfo.Column("dest_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMoreItems.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMoreItems = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysMoreItems.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesMoreItems = new HashSet<TableInfo.Index>(1);
        _indicesMoreItems.add(new TableInfo.Index("index_more_items_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoMoreItems = new TableInfo("more_items", _columnsMoreItems, _foreignKeysMoreItems, _indicesMoreItems);
        final TableInfo _existingMoreItems = TableInfo.read(_db, "more_items");
        if (!_infoMoreItems.equals(_existingMoreItems)) {
          return new RoomOpenHelper.ValidationResult(false, "more_items(com.garbeno.abssstations.domain.MoreItem).\n"
                  + " Expected:\n" + _infoMoreItems + "\n"
                  + " Found:\n" + _existingMoreItems);
        }
        final HashMap<String, TableInfo.Column> _columnsAppViews = new HashMap<String, TableInfo.Column>(6);
        _columnsAppViews.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("dest_type", new TableInfo.Column("dest_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("dest_url", new TableInfo.Column("dest_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppViews.put("radio_id", new TableInfo.Column("radio_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppViews = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAppViews.add(new TableInfo.ForeignKey("radios", "CASCADE", "NO ACTION", Arrays.asList("radio_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAppViews = new HashSet<TableInfo.Index>(1);
        // This is the last table checked; when it passes, all seven tables have matched.
        _indicesAppViews.add(new TableInfo.Index("index_app_views_radio_id", false, Arrays.asList("radio_id")));
        final TableInfo _infoAppViews = new TableInfo("app_views", _columnsAppViews, _foreignKeysAppViews, _indicesAppViews);
        final TableInfo _existingAppViews = TableInfo.read(_db, "app_views");
        if (!_infoAppViews.equals(_existingAppViews)) {
          return new RoomOpenHelper.ValidationResult(false, "app_views(com.garbeno.abssstations.domain.AppView).\n"
                  + " Expected:\n" + _infoAppViews + "\n"
                  + " Found:\n" + _existingAppViews);
        }
        // A valid result carries no message and lets the open go ahead.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d5c8cb87c893c92b97b14547967e4cb7", "88ee608cca33aac8615f513e1ba92f4c");
    // When configuration.name is null, the Android SQLite helper opens an in-memory database
    // rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder's configuration decides which concrete helper is used; the
    // RoomOpenHelper callback above drives its create, open and migrate events.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "radios","radio_contacts","streaming_links","message_configs","email_fields","more_items","app_views");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Before API 21 (LOLLIPOP), defer_foreign_keys is not relied on, and enforcement is switched
    // off entirely instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Deleting radios first lets CASCADE clear the child rows when enforcement is on, so the
      // later deletes may find those tables already empty. On the pre-LOLLIPOP path each DELETE
      // does its own work.
      _db.execSQL("DELETE FROM `radios`");
      _db.execSQL("DELETE FROM `radio_contacts`");
      _db.execSQL("DELETE FROM `streaming_links`");
      _db.execSQL("DELETE FROM `message_configs`");
      _db.execSQL("DELETE FROM `email_fields`");
      _db.execSQL("DELETE FROM `more_items`");
      _db.execSQL("DELETE FROM `app_views`");
      // This is reached only if all seven deletes succeed; otherwise endTransaction in the finally
      // block rolls them all back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies write-ahead log pages into the main database file. The cursor
      // from query is closed at once, since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        // VACUUM cannot run inside a transaction, so it comes after endTransaction and is skipped
        // while an outer transaction is still open.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RadioDao.class, RadioDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppViewDao.class, AppViewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RadioContactDao.class, RadioContactDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StreamingLinkDao.class, StreamingLinkDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageConfigDao.class, MessageConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MoreItemDao.class, MoreItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmailFieldDao.class, EmailFieldDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation: the unlocked read serves every call after the first, and the
  // re-check inside synchronized(this) ensures that two threads racing on the first call build
  // only one RadioDao_Impl.
  @Override
  public RadioDao getRadioDao() {
    if (_radioDao != null) {
      return _radioDao;
    } else {
      synchronized(this) {
        if(_radioDao == null) {
          _radioDao = new RadioDao_Impl(this);
        }
        return _radioDao;
      }
    }
  }

  // Same lazy pattern as getRadioDao. The lock is the database object itself, so all seven getters
  // share it, and a first call to one getter briefly blocks the first call to another.
  @Override
  public AppViewDao getAppViewDao() {
    if (_appViewDao != null) {
      return _appViewDao;
    } else {
      synchronized(this) {
        if(_appViewDao == null) {
          _appViewDao = new AppViewDao_Impl(this);
        }
        return _appViewDao;
      }
    }
  }

  // The getter is named getContactsDao, but it fills _radioContactDao, the same lazy field pattern
  // as the other getters.
  @Override
  public RadioContactDao getContactsDao() {
    if (_radioContactDao != null) {
      return _radioContactDao;
    } else {
      synchronized(this) {
        if(_radioContactDao == null) {
          _radioContactDao = new RadioContactDao_Impl(this);
        }
        return _radioContactDao;
      }
    }
  }

  // The StreamingLinkDao_Impl is built with this database, so its queries run through the helper
  // that createOpenHelper returned.
  @Override
  public StreamingLinkDao getStreamingLinkDao() {
    if (_streamingLinkDao != null) {
      return _streamingLinkDao;
    } else {
      synchronized(this) {
        if(_streamingLinkDao == null) {
          _streamingLinkDao = new StreamingLinkDao_Impl(this);
        }
        return _streamingLinkDao;
      }
    }
  }

  // Once _messageConfigDao is set, the volatile read returns it without taking the lock.
  @Override
  public MessageConfigDao getMessageConfigDao() {
    if (_messageConfigDao != null) {
      return _messageConfigDao;
    } else {
      synchronized(this) {
        if(_messageConfigDao == null) {
          _messageConfigDao = new MessageConfigDao_Impl(this);
        }
        return _messageConfigDao;
      }
    }
  }

  // Like the others, it returns the cached instance for the lifetime of this database object, with
  // no reset path shown.
  @Override
  public MoreItemDao getMoreItemDao() {
    if (_moreItemDao != null) {
      return _moreItemDao;
    } else {
      synchronized(this) {
        if(_moreItemDao == null) {
          _moreItemDao = new MoreItemDao_Impl(this);
        }
        return _moreItemDao;
      }
    }
  }

  // Last of the lazy getters; the EmailFieldDao_Impl it creates works on email_fields, whose rows
  // depend on message_configs.
  @Override
  public EmailFieldDao getEmailFieldDao() {
    if (_emailFieldDao != null) {
      return _emailFieldDao;
    } else {
      synchronized(this) {
        if(_emailFieldDao == null) {
          _emailFieldDao = new EmailFieldDao_Impl(this);
        }
        return _emailFieldDao;
      }
    }
  }
}
