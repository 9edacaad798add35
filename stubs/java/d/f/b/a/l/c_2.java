// Stand-in for the services library's task-completion listener.
package d.f.b.a.l;

public interface c_2<T> {

    void a(h_2<T> task);
}
