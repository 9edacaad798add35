// Stand-in for the persistence library's insert adapter: c() is the INSERT statement's SQL and
// a(statement, value) binds one value's columns into it.
package b.t;

public abstract class b_2<T> {
    public final d_2 database;

    public b_2(d_2 database) {
        this.database = database;
    }

    public abstract String c();

    public abstract void a(b.v.a.f_2 statement, T value);
}
