/*
 * Concrete RoomDatabase for CommonAdsDatabase. createOpenHelper supplies the SQL that creates,
 * drops and opens the ten tables; createInvalidationTracker lists the same tables for change
 * tracking; clearAllTables empties them. RoomOpenHelper calls createAllTables and then onCreate on
 * a fresh file, and onOpen on each open, which stores the handle and starts the tracker. The table
 * names must agree across all three lists and the DAO's queries. commonAdsDao builds at most one
 * AdsDatabase per instance to serve as the DAO.
 */
package com.meltato.android.sdk.model.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.google.sdk_bmik.AdsDatabase;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Hand-written in the shape of Room's generated code (no annotation processor in this build). */
public final class CommonAdsDatabase_Impl extends CommonAdsDatabase {
    /**
     * Volatile so the unlocked null check in commonAdsDao sees a fully built DAO once another
     * thread has set it.
     */
    private volatile CommonAdsDao _commonAdsDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // Delegate(1) sets the SQLite schema version; opening a file with a different version
        // sends Room down its migration path. The two strings after the delegate are the identity
        // hash and the legacy hash that RoomOpenHelper compares with room_master_table on open,
        // and a mismatch makes Room refuse the file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // IF NOT EXISTS keeps creation harmless when a table is already present.
                // banner_ads_dto and rewarded_ads_dto use screenName as the primary key,
                // user_billing_ads_dto uses orderId, and the other seven use an autoincrement
                // idAuto.
                db.execSQL("CREATE TABLE IF NOT EXISTS `banner_ads_dto` (`screenName` TEXT NOT NULL, `bannerAdsType` TEXT, `adsDetails` TEXT, `loadCustomMode` TEXT, `loadCustomInAppMode` TEXT, `isCollapseBanner` INTEGER NOT NULL, PRIMARY KEY(`screenName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `banner_floor_dto` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banners` TEXT, `natives` TEXT, `bannerClps` TEXT, `loadMode` TEXT, `adsName` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `inter_floor_dto` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inters` TEXT, `loadMode` TEXT, `adsName` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `full_ads_dto` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `startId` TEXT, `startAdsName` TEXT, `inAppId` TEXT, `inAppAdsName` TEXT, `fullAdsDetails` TEXT, `customAppId` TEXT, `customAppAdsName` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `open_ads_dto` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_ads` TEXT, `first_ads_mode` TEXT, `in_app_ads_mode` TEXT, `expired_date` TEXT)");
                // Carries the same columns as open_ads_dto plus validDate and adsName.
                db.execSQL("CREATE TABLE IF NOT EXISTS `open_ads_default_dto` (`validDate` TEXT, `adsName` TEXT, `idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_ads` TEXT, `first_ads_mode` TEXT, `in_app_ads_mode` TEXT, `expired_date` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `other_ads_dto` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `otherFull` TEXT, `otherBanner` TEXT, `otherNative` TEXT, `otherNativeBanner` TEXT, `otherOpen` TEXT, `otherReward` TEXT, `otherAd` TEXT, `otherDfAd` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `mediation_dto` (`idAuto` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `banner` TEXT, `inter` TEXT, `open` TEXT, `reward` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `rewarded_ads_dto` (`enableAds` INTEGER NOT NULL, `adsName` TEXT, `idAds` TEXT, `screenName` TEXT NOT NULL, `adsType` TEXT, PRIMARY KEY(`screenName`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_billing_ads_dto` (`orderId` TEXT NOT NULL, `endDate` TEXT, PRIMARY KEY(`orderId`))");
                // room_master_table records the identity hash that RoomOpenHelper checks on each
                // later open.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here must match the identity hash passed to RoomOpenHelper, and
                // INSERT OR REPLACE rewrites the same fixed row so the table never grows.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3a1c0de6d0b1a5e2c4f7e9a0d3b5c71')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `banner_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `banner_floor_dto`");
                db.execSQL("DROP TABLE IF EXISTS `inter_floor_dto`");
                db.execSQL("DROP TABLE IF EXISTS `full_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `open_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `open_ads_default_dto`");
                db.execSQL("DROP TABLE IF EXISTS `other_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `mediation_dto`");
                db.execSQL("DROP TABLE IF EXISTS `rewarded_ads_dto`");
                db.execSQL("DROP TABLE IF EXISTS `user_billing_ads_dto`");
                // mCallbacks is read into a local once so the loop uses one list; null means none
                // were registered.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            // Runs only when the database file is first created, after createAllTables, and only
            // forwards to registered callbacks.
            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // mDatabase is set before internalInitInvalidationTracker and the callbacks, so
                // both see the open handle and callbacks run with tracking already set up.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers before migrating; none of the tables
                // created here use FTS.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
                // Always reports the schema as valid with no message, so differences between these
                // tables and the entities go undetected at open.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b3a1c0de6d0b1a5e2c4f7e9a0d3b5c71", "5e2c4f7e9a0d3b5c71b3a1c0de6d0b1a");
        // The helper is built from the configuration's context, file name and factory, with the
        // RoomOpenHelper as its callback, so all schema work above runs when the factory's helper
        // opens the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty and the tracker watches only
        // the ten named tables.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Each name must match a created table; a table left out here would not invalidate
        // observers of its queries.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "banner_ads_dto", "banner_floor_dto", "inter_floor_dto", "full_ads_dto", "open_ads_dto", "open_ads_default_dto", "other_ads_dto", "mediation_dto", "rewarded_ads_dto", "user_billing_ads_dto");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed in the configuration.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All ten deletes run in one transaction; if any fails, setTransactionSuccessful is
            // skipped and endTransaction rolls every table back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `banner_ads_dto`");
            _db.execSQL("DELETE FROM `banner_floor_dto`");
            _db.execSQL("DELETE FROM `inter_floor_dto`");
            _db.execSQL("DELETE FROM `full_ads_dto`");
            _db.execSQL("DELETE FROM `open_ads_dto`");
            _db.execSQL("DELETE FROM `open_ads_default_dto`");
            _db.execSQL("DELETE FROM `other_ads_dto`");
            _db.execSQL("DELETE FROM `mediation_dto`");
            _db.execSQL("DELETE FROM `rewarded_ads_dto`");
            _db.execSQL("DELETE FROM `user_billing_ads_dto`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even on failure, then checkpoints the WAL
            // and, when no outer transaction remains open, runs VACUUM to shrink the file, since
            // SQLite does not allow VACUUM inside a transaction.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The DAO maps to an empty list, so no provided type converters have to be passed to the
        // builder for it.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CommonAdsDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migrations and no specs for them, so any schema change depends on migrations
        // supplied through the configuration.
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<Migration>();
    }

    @Override
    public CommonAdsDao commonAdsDao() {
        // Double-checked locking on this instance: the first call builds the DAO, and later calls
        // return the same object without locking.
        if (_commonAdsDao != null) {
            return _commonAdsDao;
        }
        synchronized (this) {
            if (_commonAdsDao == null) {
                // The DAO implementation is an AdsDatabase constructed with this database.
                _commonAdsDao = new AdsDatabase(this);
            }
            return _commonAdsDao;
        }
    }
}
