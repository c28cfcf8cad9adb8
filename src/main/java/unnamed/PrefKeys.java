package unnamed;

/** Builds per-mode preference keys, e.g. keyFor(2, "tunnel_apps_") is "tunnel_apps_2". */
public final class PrefKeys {
    private PrefKeys() {
    }

    public static String keyFor(int mode, String prefix) {
        return prefix + mode;
    }
}
