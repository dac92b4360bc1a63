// Stand-in for a Facebook SDK item handed to a0_2.a; it carries nothing its callers read.
package com.facebook;

public final class i0_2 {
}
