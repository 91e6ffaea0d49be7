/*
 * Serializable, so items can travel in Intent extras or Bundles; fields are public and may be
 * null.
 */
package com.tc.jf.album;

import java.io.Serializable;

public class ImageItem implements Serializable {
	public String displayName;
	public String thumbnailPath;
	public String imagePath;
}
