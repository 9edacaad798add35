// Stand-in for the mobile ads SDK's internal ad-loader builder: it keeps the listeners and never
// calls them.
package d.f.b.a.h.a;

import android.os.RemoteException;

public class rv1 {

    public y1 nativeAdListener;
    public ku1 adListener;

    /** Sets the unified-native-ad listener. */
    public void a(y1 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    /** Sets the ad listener. */
    public void a(ku1 listener) throws RemoteException {
        adListener = listener;
    }

    /** The built loader (this builder). */
    public Object Q0() throws RemoteException {
        return this;
    }
}
