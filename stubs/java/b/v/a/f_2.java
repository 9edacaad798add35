// Stand-in for the database library's statement: binds values, by 1-based index, into a framework
// SQLite program (an SQLiteStatement or an SQLiteQuery).
package b.v.a;

import android.database.sqlite.SQLiteProgram;

public class f_2 {
    public final SQLiteProgram program;

    public f_2(SQLiteProgram program) {
        this.program = program;
    }

    public void a(int index) {
        program.bindNull(index);
    }

    public void a(int index, long value) {
        program.bindLong(index, value);
    }

    public void a(int index, String value) {
        program.bindString(index, value);
    }
}
