// Stand-in for the services library's task: here every task is already complete and successful,
// so a listener added to it is run at once.
package d.f.b.a.l;

public class h_2<T> {

    public final T result;

    public h_2(T result) {
        this.result = result;
    }

    /** Adds a completion listener: runs it right away with this task. */
    public h_2<T> a(c_2<T> listener) {
        // The listener runs at once on the calling thread, while the library's task posts it to
        // the main thread.
        listener.a(this);
        return this;
    }
}
