// Stand-in for the image loading library's future target: both a target and a listener, it keeps
// the loaded resource or the failure. Integer.MIN_VALUE sizes mean the original size.
package d.c.a.s;

import d.c.a.o.a_2;
import d.c.a.o.m.r;
import d.c.a.s.l.h_2;

public class f_2<R> implements h_2, g_2 {
    public final int width;
    public final int height;
    public R resource;
    public r error;
    public boolean done;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean a(r exception, Object model, h_2 target, boolean isFirstResource) {
        error = exception;
        done = true;
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean a(Object resource, Object model, h_2 target, a_2 dataSource, boolean isFirstResource) {
        this.resource = (R) resource;
        done = true;
        return false;
    }
}
