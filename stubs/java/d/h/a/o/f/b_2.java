// Stand-in for the permission library's listener: a(report) with the outcome, a(requests, token)
// when some are missing (call token.a() to go on).
package d.h.a.o.f;

import d.h.a.k;
import d.h.a.l;
import d.h.a.o.e_2;

import java.util.List;

public interface b_2 {
    void a(k report);

    void a(List<e_2> permissions, l token);
}
