package com.emobtech.googleanalyticsme;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the analytics library's tracker, one per tracking id. It keeps the queued page
 * views and events and sends nothing, as there is no analytics service here.
 */
public class Tracker {

    private static final Hashtable trackers = new Hashtable();
    private final Vector queue = new Vector();

    public static synchronized Tracker getInstance(MIDlet midlet, String trackingId) {
        Tracker tracker = (Tracker) trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker();
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }

    public void addToQueue(Object request) {
        queue.addElement(request);
    }
}
