// Stand-in for AndroidX WorkManager's WorkGenerationalId: the work id.
package unnamed;

public final class WorkKey {
    public final String id;

    public WorkKey(String id) {
        this.id = id;
    }
}
