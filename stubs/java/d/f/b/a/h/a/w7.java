// Stand-in for the mobile ads SDK's internal adapter-creator handle passed to the loader builder.
package d.f.b.a.h.a;

public class w7 {
}
