// Stand-in for the image loading library's target: what a request loads into.
package d.c.a.s.l;

public interface h_2 {
}
