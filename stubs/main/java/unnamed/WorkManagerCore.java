// Stand-in for AndroidX WorkManagerImpl: the work manager over its database.
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkManagerCore {
    public final WorkDatabase database;

    public WorkManagerCore(WorkDatabase database) {
        this.database = database;
    }
}
