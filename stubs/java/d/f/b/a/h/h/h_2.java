// Stand-in for a remote-config internal class whose name the code uses only as a logger name.
package d.f.b.a.h.h;

public class h_2 {
}
