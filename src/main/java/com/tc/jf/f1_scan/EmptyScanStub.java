/*
 * Declares an empty package-private class with no members.
 */
package com.tc.jf.f1_scan;

class EmptyScanStub {
}
