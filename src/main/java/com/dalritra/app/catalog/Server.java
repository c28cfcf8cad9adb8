/*
 * Models one row of the connect list, built either from a backend payload by Companion.from or as
 * the synthetic smart row by Companion.smartRow. from lower-cases the country, fills a blank name
 * from the upper-cased country and derives the premium flag from the tier string. Profile and
 * credentials are mutable so that a row can later take them over through copySecretsFrom, which
 * also unlocks it. withoutSecrets produces a copy whose lock follows the premium flag, and isSmart
 * tells callers whether a row is the smart entry.
 */
package com.dalritra.app.catalog;

import com.dalritra.app.net.ServerDto;

import java.util.Locale;

import kotlin.ranges.RangesKt;

import unnamed.StringUtils;

/**
 * A server location (a row in the connect list).
 *
 * The "Smart" entry in the server list is a {@link #isSmart()} server with
 * {@code id == SMART_ID} that mirrors a chosen best server — see
 * {@link Companion#smartRow(Server, String)}.
 */
public final class Server {

    /**
     * isSmart compares only against this value, so any row built with id -1, including one mapped
     * by from(), counts as the smart row.
     */
    public static final int SMART_ID = -1;
    public static final Companion Companion = new Companion();

    public final int     id;
    public final String  name;
    public final String  country;          // lowercased by from()
    public final String  flagUrl;
    public final boolean premium;
    public final String  engine;           // e.g. "oneconnect"

    // OneConnect config reference
    public final String  oneConnectRef;

    // Connection secrets; blanked for premium rows by withoutSecrets()
    public String  profile;
    public String  username;
    public String  password;
    public final long    bandwidthBps;
    /**
     * Boxed so it can hold null; from() and smartRow pass it through unchanged.
     */
    public final Integer pingMs;
    public final int     signal;           // 1..4 when built by from()

    // Cleared once secrets are copied in from another row.
    public boolean locked;

    public Server(
        int id,
        String name,
        String country,
        String flagUrl,
        boolean premium,
        String engine,
        String oneConnectRef,
        boolean locked,
        String profile,
        String username,
        String password,
        long bandwidthBps,
        Integer pingMs,
        int signal
    ) {
        this.id = id;
        this.name = name;
        this.country = country;
        this.flagUrl = flagUrl;
        this.premium = premium;
        this.engine = engine;
        this.oneConnectRef = oneConnectRef;
        this.locked = locked;
        this.profile = profile;
        this.username = username;
        this.password = password;
        this.bandwidthBps = bandwidthBps;
        this.pingMs = pingMs;
        this.signal = signal;
    }

    /** True when this server carries a non-blank profile. */
    public boolean getHasProfile() {
        return !StringUtils.isBlank(profile);
    }

    public boolean getUsesOneConnect() {
        // Exact, case-sensitive match; calling equals on the literal means a null engine yields
        // false instead of throwing.
        return "oneconnect".equals(engine);
    }

    public boolean isSmart() {
        return id == SMART_ID;
    }

    /**
     * Takes over the profile and credentials of another row and unlocks this one.
     */
    public void copySecretsFrom(Server other) {
        // References are copied as they are, so blank or null secrets on the other row overwrite
        // this row's values, and the row is unlocked either way.
        this.profile = other.profile;
        this.username = other.username;
        this.password = other.password;
        this.locked = false;
    }

    /**
     * Copy of this row whose lock mirrors the premium flag; premium rows get
     * blank profile and credentials, other rows keep theirs.
     */
    public Server withoutSecrets() {
        // The source row's own locked value is dropped: a premium row comes back locked with three
        // empty strings, while a non-premium row comes back unlocked and keeps its profile and
        // credentials.
        return new Server(
            id, name, country, flagUrl, premium, engine, oneConnectRef,
            premium, // locked mirrors premium
            premium ? "" : profile, premium ? "" : username, premium ? "" : password,
            bandwidthBps, pingMs, signal
        );
    }

    // ── backend payload mapping ──────────────────────────────────────────────

    // Static forms of the Companion calls, as Kotlin callers name them.
    public static Server from(ServerDto dto) { return Companion.from(dto); }

    public static Server smartRow(Server best, String label) { return Companion.smartRow(best, label); }

    public static final class Companion {

        private Companion() {}

        /** Maps a backend row; a blank name falls back to the upper-cased country. */
        public Server from(ServerDto dto) {
            // Example: a blank name with country "de" produces name "DE" and country "de".
            // dto.getCountry() is dereferenced on both paths, so a null country throws.
            String serverName = dto.getName();
            if (StringUtils.isBlank(serverName)) {
                serverName = dto.getCountry().toUpperCase(Locale.ROOT);
            }
            return new Server(
                dto.getId(),
                serverName,
                dto.getCountry().toLowerCase(Locale.ROOT),
                dto.getFlagUrl(),
                "premium".equals(dto.getTier()),
                dto.getEngine(),
                dto.getOneConnectRef(),
                dto.getLocked(),
                dto.getProfile(),
                dto.getUsername(),
                dto.getPassword(),
                dto.getBandwidthBps(),
                dto.getPingMs(),
                RangesKt.coerceIn(dto.getSignal(), 1, 4)
            );
        }

        /**
         * Builds the "Smart" row: a fixed-id, signal-4 entry that mirrors the
         * given server, locked whenever that server is premium, with no secrets.
         *
         * @param best   the server the smart row points at
         * @param label  display label of the row
         */
        public Server smartRow(Server best, String label) {
            // The smart row carries an empty ref and empty secrets, so a caller has to supply
            // them, for example through copySecretsFrom, before it can be used like a regular row.
            return new Server(
                SMART_ID,
                label,
                best.country,
                best.flagUrl,
                best.premium,
                best.engine,
                "",
                best.premium, // locked mirrors the premium flag
                "", "", "",
                best.bandwidthBps,
                best.pingMs,
                4
            );
        }
    }
}
