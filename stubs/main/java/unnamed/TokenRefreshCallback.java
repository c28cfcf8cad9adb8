// Stand-in for the state of one Facebook token refresh: the token refreshed, the results of the
// refresh and permissions calls, and the manager.
package unnamed;

import com.facebook.AccessToken;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenRefreshCallback {
    public final RefreshResult refreshResult = new RefreshResult();
    public final AccessToken accessToken;
    public final AtomicBoolean permissionsCallSucceeded = new AtomicBoolean();
    public final Set<String> permissions = new HashSet<>();
    public final Set<String> declinedPermissions = new HashSet<>();
    public final Set<String> expiredPermissions = new HashSet<>();
    public final TokenManager tokenManager;

    public TokenRefreshCallback(AccessToken accessToken, TokenManager tokenManager) {
        this.accessToken = accessToken;
        this.tokenManager = tokenManager;
    }
}
