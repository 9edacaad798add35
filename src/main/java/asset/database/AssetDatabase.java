/*
 * getInstance is the entry point: it replaces the shared instance with a fresh connection, makes
 * sure the schema exists and builds the DAO over that connection. The two load methods then query
 * through the DAO and hand the result to a callback on the main looper, so callbacks may touch
 * views directly.
 */
package asset.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.List;

import app.asset.store.database.entity.AssetCategory;
import app.asset.store.database.entity.AssetItem;
import app.assets.online.database.callback.AssetsCallback;
import app.assets.online.database.callback.CategoryCallback;

import b.t.d_2;

/**
 * The asset store: the SQLite file at getDatabasePath("assets.db") and its DAO. Queries run on the
 * calling thread; their results are delivered on the main thread.
 */
public class AssetDatabase {

    // The same tables as the bundled assets.db, so a store that was never copied reads as empty.
    public static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS assets(ass_id INTEGER PRIMARY KEY, ass_name TEXT, ass_type_id INTEGER NOT NULL, ass_cat_type INTEGER NOT NULL, ass_thumb TEXT, ass_path TEXT, timestamp INTEGER NOT NULL)",
            "CREATE TABLE IF NOT EXISTS assets_cat(cat_id INTEGER PRIMARY KEY, cat_type INTEGER NOT NULL, cat_name TEXT, cat_path TEXT)",
            "CREATE TABLE IF NOT EXISTS asset_type(asset_type_id INTEGER PRIMARY KEY, asset_type_name TEXT)",
            "CREATE TABLE IF NOT EXISTS font(font_id INTEGER PRIMARY KEY, font_name TEXT, font_path TEXT, font_image TEXT, font_timestamp INTEGER NOT NULL)"
    };

    /**
     * Holds the latest connection; the next getInstance call closes it, so an AssetDatabase kept
     * from an earlier call has a closed sqlite and must not be queried.
     */
    public static AssetDatabase instance;

    public SQLiteDatabase sqlite;
    public AssetDao dao;

    public AssetDatabase(SQLiteDatabase sqlite) {
        this.sqlite = sqlite;
        // The DAO wraps this connection and so shares its lifetime.
        this.dao = new AssetDaoImpl(new d_2(sqlite));
    }

    /**
     * Opens the store afresh on every call, since prepareAssets() may have copied a new file over it
     * since the last one; the previous connection is closed.
     */
    public static AssetDatabase getInstance(Context context) {
        if (instance != null) {
            // Closed before the file is opened again, so the old handle is released before a new
            // one opens on the same file.
            instance.sqlite.close();
        }
        File file = context.getDatabasePath("assets.db");
        // openOrCreateDatabase needs the directory to exist; mkdirs does nothing when it already
        // does.
        file.getParentFile().mkdirs();
        SQLiteDatabase sqlite = SQLiteDatabase.openOrCreateDatabase(file, null);
        // A rollback journal rather than a write-ahead log, so nothing is left beside the file to be
        // replayed onto a copied-over store.
        sqlite.disableWriteAheadLogging();
        // Every statement uses IF NOT EXISTS, so running them on each open leaves an existing
        // store and its rows untouched.
        for (String table : TABLES) {
            sqlite.execSQL(table);
        }
        instance = new AssetDatabase(sqlite);
        return instance;
    }

    public void loadCategories(final CategoryCallback callback, int type) {
        // blockingGet waits for the query on this thread; if the Maybe completes empty it returns
        // null, and the callback then gets null instead of an empty list.
        final List<AssetCategory> categories = dao.loadCategoriesByType(type).blockingGet();
        // The callback runs on a later main-loop pass even when the caller is already on the main
        // thread, so code after loadCategories runs first.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCategoriesLoaded(categories);
            }
        });
    }

    public void loadAssets(final AssetsCallback callback, int type) {
        // Same pattern as loadCategories: the query blocks the caller and delivery waits for the
        // main looper.
        final List<AssetItem> items = dao.loadAssetsByType(type).blockingGet();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAssetsLoaded(items);
            }
        });
    }
}
