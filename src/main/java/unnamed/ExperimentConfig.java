package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/** The install's A/B experiment variants, by experiment name. */
public final class ExperimentConfig {
    private ExperimentConfig() {
    }

    /** This build defines no experiment, so every install reports an empty map. */
    public static Map<String, String> all() {
        return MapsKt.emptyMap();
    }
}
