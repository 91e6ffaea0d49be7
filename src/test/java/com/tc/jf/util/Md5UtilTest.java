package com.tc.jf.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {

	/** Login and register send the password as 32 uppercase hex digits of its MD5. */
	@Test
	public void passwordDigestIsUppercaseHex() {
		assertEquals("E10ADC3949BA59ABBE56E057F20F883E", Md5Util.md5("123456"));
	}
}
