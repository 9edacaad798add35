// Stand-in for the permission library's checked exception; b holds the error kind.
package d.h.a;

public class d_2 extends Exception {
    public d.h.a.o.a_2 b;

    public d_2(String message, d.h.a.o.a_2 error) {
        super(message);
        b = error;
    }
}
