// Stand-in for AndroidX WorkManager's WorkSpecDao: queries run on its database.
package unnamed;

import androidx.work.impl.WorkDatabase;

public final class WorkSpecQueries {
    public final WorkDatabase database;

    public WorkSpecQueries(WorkDatabase database) {
        this.database = database;
    }
}
