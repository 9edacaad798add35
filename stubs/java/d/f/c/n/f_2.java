// Stand-in for the remote config settings and their builder (one flag: developer mode).
package d.f.c.n;

public class f_2 {

    public static class a_2 {
        public boolean a;
    }

    private final boolean flag;

    public f_2(a_2 builder, Object unused) {
        flag = builder.a;
    }

    /** The builder's flag. */
    public boolean a() {
        return flag;
    }
}
