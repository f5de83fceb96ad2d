package com.emobtech.googleanalyticsme;

/**
 * Stand-in for the analytics library's page view request.
 */
public class PageView {

    private final String page;

    public PageView(String page) {
        this.page = page;
    }
}
