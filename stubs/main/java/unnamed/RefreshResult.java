// Stand-in for the Facebook SDK's token refresh result: new token, expiry (absolute or relative,
// in seconds), data-access expiry in seconds and graph domain, each possibly absent.
package unnamed;

public final class RefreshResult {
    public String accessToken;
    public int expiresAt;
    public int expiresIn;
    public Long dataAccessExpirationTime;
    public String graphDomain;
}
