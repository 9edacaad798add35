// Stand-in for the mobile ads SDK's unified native ad (its text assets) and its loaded-ad listener.
package d.f.b.a.a.n;

public abstract class j_2 {

    /** Told when a unified native ad has loaded (never, with these stand-ins). */
    public interface b_2 {
        void a(j_2 ad);
    }

    /** Advertiser. */
    public abstract String a();

    /** Headline. */
    public abstract String b();

    /** Price. */
    public abstract String c();

    /** Star rating. */
    public abstract Double d();

    /** Store. */
    public abstract String e();
}
