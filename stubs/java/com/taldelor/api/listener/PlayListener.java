/* Stand-in for the chat SDK (its server can't be had): a client of the chat part of the backend
 * stand-in, with only the members this app calls, written from its callers. */
package com.taldelor.api.listener;

/** The play callbacks of TaldelorListener. */
public interface PlayListener extends TaldelorListener {
}
