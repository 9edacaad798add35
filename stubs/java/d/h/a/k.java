// Stand-in for the permission library's report: a() is true when every permission is granted.
package d.h.a;

public class k {
    public final boolean granted;

    public k(boolean granted) {
        this.granted = granted;
    }

    public boolean a() {
        return granted;
    }
}
