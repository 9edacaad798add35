// Stand-in for the persistence library's database: wraps an open framework SQLiteDatabase
// (new d_2(sqliteDatabase)); a(query) runs a query with its arguments bound and returns the rows.
package b.t;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

public class d_2 {
    public final SQLiteDatabase db;

    public d_2(SQLiteDatabase db) {
        this.db = db;
    }

    public Cursor a(final f_2 query) {
        return db.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
                query.bindTo(new b.v.a.f_2(sqliteQuery));
                return new SQLiteCursor(driver, editTable, sqliteQuery);
            }
        }, query.sql, null, null);
    }
}
