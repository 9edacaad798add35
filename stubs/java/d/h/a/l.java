// Stand-in for the permission library's rationale token: a() continues the request (only once).
package d.h.a;

public class l {
    public Runnable next;

    public l(Runnable next) {
        this.next = next;
    }

    public void a() {
        Runnable run = next;
        next = null;
        if (run != null) {
            run.run();
        }
    }
}
