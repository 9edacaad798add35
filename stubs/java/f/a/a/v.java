// Stand-in for the photo editor library's item view kinds.
package f.a.a;

public enum v {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
