package vInAppAdEngine;

/**
 * Stand-in for the ad SDK's in-app ad. There is no ad network, so every request fails and there
 * is no ad and no action.
 */
public class VservAd {

    public boolean hasAction = false;
    private final VservAdListener listener;

    public VservAd(VservAdListener listener) {
        this.listener = listener;
    }

    public void requestAd() {
        listener.vservAdFailed(this);
    }

    public String getAdType() {
        return null;
    }

    public Object getAd() {
        return null;
    }

    public void handleAdAction() {
    }
}
