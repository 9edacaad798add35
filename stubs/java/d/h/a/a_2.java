// Stand-in for one of the permission library's helper objects handed to the checker f_2.
package d.h.a;

public class a_2 {
}
