// Stand-in for the Facebook SDK's access-token/app-id pair that app events are grouped under.
package unnamed;

public final class AppTokenKey {
}
