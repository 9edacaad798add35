// Stand-in for the mobile ads SDK's internal wrapper of an ad listener.
package d.f.b.a.h.a;

import d.f.b.a.a.b_2;

public class ku1 {

    public final b_2 listener;

    public ku1(b_2 listener) {
        this.listener = listener;
    }
}
