// Stand-in for the audience SDK's Ad: what its listeners are told about.
package com.facebook.ads;

public interface Ad {
}
