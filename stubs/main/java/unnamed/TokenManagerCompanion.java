// Stand-in for the AccessTokenManager companion: the one shared manager.
package unnamed;

public final class TokenManagerCompanion {
    private final TokenManager instance = new TokenManager();

    public TokenManager getInstance() {
        return instance;
    }
}
