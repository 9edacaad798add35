// Stand-in for the image loading library's request listener: one call on failure, one on success.
package d.c.a.s;

import d.c.a.o.a_2;
import d.c.a.o.m.r;
import d.c.a.s.l.h_2;

public interface g_2 {
    boolean a(r exception, Object model, h_2 target, boolean isFirstResource);

    boolean a(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource);
}
