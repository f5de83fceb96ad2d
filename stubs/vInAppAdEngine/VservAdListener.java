package vInAppAdEngine;

/**
 * Stand-in for the ad SDK's listener for in-app ad requests.
 */
public interface VservAdListener {
    void vservAdReceived(Object ad);

    void vservAdFailed(Object ad);
}
