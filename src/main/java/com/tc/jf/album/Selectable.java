/*
 * Marker interface with no methods; ImageGridAdapter keeps a field of this type.
 */
package com.tc.jf.album;

public interface Selectable {
}
