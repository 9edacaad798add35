// Stand-in for the image loading library's executors: a() runs each task at once on the caller's
// thread.
package d.c.a.u;

import java.util.concurrent.Executor;

public class e_2 {
    public static Executor a() {
        return new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        };
    }
}
