// Stand-in for the mobile ads SDK's ad request and its builder.
package d.f.b.a.a;

public class d_2 {

    public static class a_2 {
        /** Builds the request. */
        public d_2 a() {
            return new d_2();
        }
    }
}
