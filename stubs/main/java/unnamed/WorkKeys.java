// Stand-in for AndroidX WorkManager's WorkSpec helpers: the key of a work spec id.
package unnamed;

public final class WorkKeys {
    public static WorkKey keyOf(String spec) {
        return new WorkKey(spec);
    }
}
