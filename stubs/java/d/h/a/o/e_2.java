// Stand-in for the permission library's single permission request: a is the permission name.
package d.h.a.o;

public class e_2 {
    public final String a;

    public e_2(String name) {
        a = name;
    }
}
