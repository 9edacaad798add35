// Stand-in for the image loading library's data source kind handed to success listeners.
package d.c.a.o;

public enum a_2 {
    LOCAL,
    REMOTE
}
