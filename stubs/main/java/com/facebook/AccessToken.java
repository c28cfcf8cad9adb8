// Stand-in for the Facebook SDK's AccessToken (obfuscated fields): F token, I application id,
// J user id, C/D/E granted, declined and expired permissions, G source, c expiry, K data-access
// expiry, L graph domain.
package com.facebook;

import java.util.Date;
import java.util.Set;

public final class AccessToken {
    public final String F;
    public final String I;
    public final String J;
    public final Set<String> C;
    public final Set<String> D;
    public final Set<String> E;
    public final Object G;
    public final Date c;
    public final Date lastRefresh;
    public final Date K;
    public final String L;

    public AccessToken(String token, String applicationId, String userId, Set<String> permissions, Set<String> declinedPermissions, Set<String> expiredPermissions, Object source, Date expires, Date lastRefresh, Date dataAccessExpires, String graphDomain) {
        this.F = token;
        this.I = applicationId;
        this.J = userId;
        this.C = permissions;
        this.D = declinedPermissions;
        this.E = expiredPermissions;
        this.G = source;
        this.c = expires;
        this.lastRefresh = lastRefresh;
        this.K = dataAccessExpires;
        this.L = graphDomain;
    }
}
