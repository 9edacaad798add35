// Stand-in for the mobile ads SDK's ad listener; a(int) is the load failure (never called here).
package d.f.b.a.a;

public abstract class b_2 {

    public void a(int errorCode) {
    }
}
