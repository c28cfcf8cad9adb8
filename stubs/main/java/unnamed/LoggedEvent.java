// Stand-in for the Facebook SDK's AppEvent.
package unnamed;

public final class LoggedEvent {
}
