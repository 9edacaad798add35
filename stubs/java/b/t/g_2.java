// Stand-in for the persistence library's shared statement: c() is the statement's SQL.
package b.t;

public abstract class g_2 {
    public final d_2 database;

    public g_2(d_2 database) {
        this.database = database;
    }

    public abstract String c();
}
