/*
 * Only stores the four event values it is given.
 */
package com.emobtech.googleanalyticsme;

/**
 * Stand-in for the analytics library's event request.
 */
public class Event {

    private final String category;
    private final String action;
    private final String label;
    private final Integer value;

    public Event(String category, String action, String label, Integer value) {
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }
}
