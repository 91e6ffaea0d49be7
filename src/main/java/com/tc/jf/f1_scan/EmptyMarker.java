/*
 * Declares a package-private class with no fields or methods of its own.
 */
package com.tc.jf.f1_scan;

class EmptyMarker {

}
