package vAdEngine;

/**
 * Stand-in for the ad SDK's callbacks: the points where it hands control back to the app.
 */
public interface VservInterface {
    void constructorMainApp();

    void startMainApp();

    void resumeMainApp();
}
