// Stand-in for the Facebook SDK's implicit-event logger, the owner DispatchRunnable case 13 guards.
package unnamed;

public final class ImplicitEventLogger {
}
