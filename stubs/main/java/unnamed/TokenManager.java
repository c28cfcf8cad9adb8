// Stand-in for the Facebook SDK's AccessTokenManager: the current token and whether a refresh runs.
package unnamed;

import com.facebook.AccessToken;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenManager {
    public static final TokenManagerCompanion Companion = new TokenManagerCompanion();
    public final AtomicBoolean refreshInProgress = new AtomicBoolean();
    public volatile AccessToken currentToken;

    public void setCurrentToken(AccessToken token, boolean save) {
        currentToken = token;
    }
}
