// Stand-in for Room's generated WorkManager database: observers are told when the tables they
// watch change.
package androidx.work.impl;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class WorkDatabase_Impl extends WorkDatabase {
    private final Map<Runnable, Set<String>> observers = new ConcurrentHashMap<>();

    public void addObserver(String[] tables, Runnable observer) {
        observers.put(observer, new HashSet<>(Arrays.asList(tables)));
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }

    /** Room's check against a suspending transaction: none are opened here. */
    public void assertNotSuspendingTransaction() {
    }

    /** Runs a query on the database. */
    public android.database.Cursor query(unnamed.PooledQuery query) {
        return db().rawQuery(query.sql, query.args);
    }

    /** Runs the observers of any of the changed tables. */
    public void invalidate(String... tables) {
        for (Map.Entry<Runnable, Set<String>> entry : observers.entrySet()) {
            if (!java.util.Collections.disjoint(entry.getValue(), Arrays.asList(tables))) {
                entry.getKey().run();
            }
        }
    }
}
