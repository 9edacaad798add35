/*
 * Maps four asset tables to entity objects and back. Each anonymous adapter built in the
 * constructor pairs an INSERT statement, returned by c(), with a binder a() that copies one
 * entity's fields into numbered placeholders. The two load methods run a parameterised SELECT and
 * copy cursor rows back into new entities. Both loaders build and bind their statement when they
 * are called, but the query itself runs only when the returned Maybe is subscribed, so the cursor
 * is opened on whichever thread subscribes. All work goes through the one database handle passed
 * to the constructor.
 */
package asset.database;

import android.database.Cursor;

import app.asset.store.database.entity.AssetCategory;
import app.asset.store.database.entity.AssetItem;
import app.asset.store.database.entity.AssetType;
import app.asset.store.database.entity.FontItem;

import b.t.b_2;
import b.t.d_2;
import b.t.f_2;
import b.t.g_2;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class AssetDaoImpl implements AssetDao {

  /**
   * Shared by every adapter, updater and query built here; the constructor stores it before
   * creating any of them.
   */
  private final d_2 database;

  private final b_2<AssetItem>
          assetInsertionAdapter;

  private final b_2<AssetType>
          assetTypeInsertionAdapter;

  private final b_2<FontItem>
          fontInsertionAdapter;

  private final b_2<AssetCategory>
          categoryInsertionAdapter;

  private final g_2 assetTimestampUpdater;

  public AssetDaoImpl(d_2 __db) {
    this.database = __db;
    this.assetInsertionAdapter = new b_2<AssetItem>(__db) {
      @Override
      public String c() {
        // nullif(?, 0) turns a bound id of 0 into SQL NULL, so an entity whose id was never set
        // does not write 0 into ass_id; OR ABORT makes a constraint conflict fail this statement
        // and back out its changes.
        return "INSERT OR ABORT INTO `assets`(`ass_id`,`ass_name`,`ass_type_id`,`ass_cat_type`,`ass_thumb`,`ass_path`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void a(b.v.a.f_2 stmt, AssetItem value) {
        // Placeholder numbers follow the column list in the SQL above: 1 is ass_id and 7 is
        // timestamp, so reordering the columns means renumbering every call here.
        stmt.a(1, value.id);
        // String fields may be null, so each uses the one-argument call when null and the
        // two-argument call otherwise; int and long fields are bound directly.
        if (value.name == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.name);
        }
        stmt.a(3, value.typeId);
        stmt.a(4, value.catType);
        if (value.thumb == null) {
          stmt.a(5);
        } else {
          stmt.a(5, value.thumb);
        }
        if (value.path == null) {
          stmt.a(6);
        } else {
          stmt.a(6, value.path);
        }
        stmt.a(7, value.timestamp);
      }
    };
    this.assetTypeInsertionAdapter = new b_2<AssetType>(__db) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `asset_type`(`asset_type_id`,`asset_type_name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void a(b.v.a.f_2 stmt, AssetType value) {
        // Same id handling as the assets insert: an id of 0 reaches SQL as NULL through nullif.
        stmt.a(1, value.id);
        if (value.name == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.name);
        }
      }
    };
    this.fontInsertionAdapter = new b_2<FontItem>(__db) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `font`(`font_id`,`font_name`,`font_path`,`font_image`,`font_timestamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void a(b.v.a.f_2 stmt, FontItem value) {
        stmt.a(1, value.id);
        if (value.name == null) {
          stmt.a(2);
        } else {
          stmt.a(2, value.name);
        }
        if (value.path == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.path);
        }
        if (value.image == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.image);
        }
        stmt.a(5, value.timestamp);
      }
    };
    this.categoryInsertionAdapter = new b_2<AssetCategory>(__db) {
      @Override
      public String c() {
        return "INSERT OR ABORT INTO `assets_cat`(`cat_id`,`cat_type`,`cat_name`,`cat_path`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void a(b.v.a.f_2 stmt, AssetCategory value) {
        // type is a primitive and is bound directly; only name and path need the null check.
        stmt.a(1, value.id);
        stmt.a(2, value.type);
        if (value.name == null) {
          stmt.a(3);
        } else {
          stmt.a(3, value.name);
        }
        if (value.path == null) {
          stmt.a(4);
        } else {
          stmt.a(4, value.path);
        }
      }
    };
    this.assetTimestampUpdater = new g_2(__db) {
      @Override
      public String c() {
        // Placeholder order is the new timestamp first, then the ass_id to match.
        return "UPDATE assets SET timestamp = ? WHERE ass_id = ?";
      }
    };
    new g_2(__db) {
      @Override
      public String c() {
        return "UPDATE font SET font_timestamp = ? WHERE font_id = ?";
      }
    };
  }

  @Override
  public Maybe<List<AssetItem>> loadAssetsByType(final int type) {
    // The second argument, 1, is the placeholder count; binding happens here, before subscription,
    // so each call keeps its own type value.
    final f_2 _statement = f_2.a("SELECT * FROM assets WHERE ass_type_id = ?", 1);
    _statement.a(1, type);
    // The callable never returns null, so the Maybe emits a list, empty when no row matches, or an
    // error, and never completes empty.
    return Maybe.fromCallable(new Callable<List<AssetItem>>() {
      @Override
      public List<AssetItem> call() throws Exception {
        final Cursor _cursor = AssetDaoImpl.this.database.a(_statement);
        try {
          // Indices are looked up once by column name rather than assumed from SELECT * order; a
          // missing column throws, which reaches the subscriber as an error.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("ass_id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("ass_name");
          final int _cursorIndexOfTypeId = _cursor.getColumnIndexOrThrow("ass_type_id");
          final int _cursorIndexOfCatType = _cursor.getColumnIndexOrThrow("ass_cat_type");
          final int _cursorIndexOfThumb = _cursor.getColumnIndexOrThrow("ass_thumb");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("ass_path");
          final int _cursorIndexOfTimestamp = _cursor.getColumnIndexOrThrow("timestamp");
          // Sized from the row count, e.g. 12 matching rows give capacity 12, so copying never
          // grows the list.
          final List<AssetItem> _result = new ArrayList<AssetItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AssetItem _item = new AssetItem();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.typeId = _cursor.getInt(_cursorIndexOfTypeId);
            _item.catType = _cursor.getInt(_cursorIndexOfCatType);
            _item.thumb = _cursor.getString(_cursorIndexOfThumb);
            _item.path = _cursor.getString(_cursorIndexOfPath);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a lookup or read throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Runs only when the callable is garbage-collected, not when the query finishes.
        _statement.b();
      }
    });
  }

  @Override
  public Maybe<List<AssetCategory>> loadCategoriesByType(final int type) {
    // Same deferred pattern as loadAssetsByType; == is SQLite's equality operator, identical to =.
    final f_2 _statement = f_2.a("SELECT * FROM assets_cat WHERE cat_type == ?", 1);
    _statement.a(1, type);
    return Maybe.fromCallable(new Callable<List<AssetCategory>>() {
      @Override
      public List<AssetCategory> call() throws Exception {
        final Cursor _cursor = AssetDaoImpl.this.database.a(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("cat_id");
          final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("cat_type");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("cat_name");
          final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("cat_path");
          final List<AssetCategory> _result = new ArrayList<AssetCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AssetCategory _item = new AssetCategory();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.path = _cursor.getString(_cursorIndexOfPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.b();
      }
    });
  }
}
