// Stand-in for the permission library's error kinds.
package d.h.a.o;

public enum a_2 {
    NO_PERMISSIONS_REQUESTED,
    NO_CONTEXT
}
