/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api;

/** Male and Femal are 1 and 2 on the server; Unset is 0. */
public enum TaldelorGender {
	Male, Femal, Unset
}
