// Stand-in for the audience SDK's AdError; the stand-in loads never fail, so none is made.
package com.facebook.ads;

public class AdError {
}
