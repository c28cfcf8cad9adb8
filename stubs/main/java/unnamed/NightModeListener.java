// Stand-in for the part of AndroidX appcompat's delegate that re-applies day/night to its activity.
package unnamed;

public interface NightModeListener {
    boolean applyDayNight(boolean allowRecreation, boolean isLocalesChange);
}
