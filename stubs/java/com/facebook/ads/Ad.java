// Stand-in for the audience network's ad type (ads here never fill).
package com.facebook.ads;

public interface Ad {
}
