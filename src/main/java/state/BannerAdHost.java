package state;

/**
 * A screen that hosts a banner ad view: the ad view reports to it when its ad has loaded, so the
 * screen can swap its placeholder for the ad.
 */
public interface BannerAdHost {
}
