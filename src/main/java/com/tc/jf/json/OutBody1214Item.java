/*
 * One list entry that pairs a nullable bubble id with its title, set directly or through the
 * two-argument constructor.
 */
package com.tc.jf.json;

public class OutBody1214Item {
    public Integer bubbleId;
    public String bubbleTitle;

    public OutBody1214Item() {
    }

    public OutBody1214Item(Integer bubbleId, String bubbleTitle) {
        this.bubbleId = bubbleId;
        this.bubbleTitle = bubbleTitle;
    }
}
