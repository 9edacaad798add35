// Stand-in for the image loading library's load failure, handed to failure listeners.
package d.c.a.o.m;

public class r extends Exception {
    public r(String message) {
        super(message);
    }

    public r(String message, Throwable cause) {
        super(message, cause);
    }
}
