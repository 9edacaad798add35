// Stand-in for the permission library's thread helper handed to f_2.a: reports run on the
// caller's thread.
package d.h.a;

public class h_2 {
}
