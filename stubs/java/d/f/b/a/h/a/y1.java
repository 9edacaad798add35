// Stand-in for the mobile ads SDK's internal wrapper of a unified-native-ad listener.
package d.f.b.a.h.a;

import d.f.b.a.a.n.j_2;

public class y1 {

    public final j_2.b_2 listener;

    public y1(j_2.b_2 listener) {
        this.listener = listener;
    }
}
