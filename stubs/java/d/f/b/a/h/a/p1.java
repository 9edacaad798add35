// Stand-in for the mobile ads SDK's internal unified native ad: field a reads the body (u) and
// call to action (v), field c is the icon. Never made by these stand-ins, which never fill.
package d.f.b.a.h.a;

import android.os.RemoteException;

import d.f.b.a.a.n.j_2;

public class p1 extends j_2 {

    /** The ad's text assets. */
    public static class a_2 {
        public String body;
        public String callToAction;

        /** Body. */
        public String u() throws RemoteException {
            return body;
        }

        /** Call to action. */
        public String v() throws RemoteException {
            return callToAction;
        }
    }

    public final a_2 a = new a_2();
    public r c;

    @Override
    public String a() {
        return null;
    }

    @Override
    public String b() {
        return null;
    }

    @Override
    public String c() {
        return null;
    }

    @Override
    public Double d() {
        return null;
    }

    @Override
    public String e() {
        return null;
    }
}
