// Stand-in for the persistence library's query: SQL with argCount "?" arguments, bound by 1-based index
// before the database d_2 runs it.
package b.t;

public class f_2 {
    public String sql;
    public Object[] args;

    public static f_2 a(String sql, int argCount) {
        f_2 query = new f_2();
        query.sql = sql;
        query.args = new Object[argCount];
        return query;
    }

    public void a(int index, long value) {
        args[index - 1] = value;
    }

    // Puts the arguments into a statement; unset ones are NULL.
    public void bindTo(b.v.a.f_2 statement) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                statement.a(i + 1);
            } else {
                statement.a(i + 1, (Long) args[i]);
            }
        }
    }

    // Done with this query: drops its arguments.
    public void b() {
        args = new Object[args.length];
    }
}
