package com.tc.jf.f2_tansuo;

/**
 * The pixel rectangle of a wall body, kept as its user data.
 */
public class BoxUserData {
	public final float left, top, width, height;

	public BoxUserData(float left, float top, float width, float height) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
	}
}
