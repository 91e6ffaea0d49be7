/*
 * Declares an empty final class with no fields or methods.
 */
package com.tc.account;

public final class Constants {
}
