// Stand-in for AndroidX WorkManager's Room database (workSpecDao() gives the work-spec DAO), backed
// by an in-memory SQLite database with the workspec and worktag tables.
package androidx.work.impl;

import android.database.sqlite.SQLiteDatabase;

import unnamed.WorkSpecQueries;

public abstract class WorkDatabase {
    private SQLiteDatabase db;

    public synchronized SQLiteDatabase db() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE workspec (id TEXT PRIMARY KEY, state INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE worktag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL)");
        }
        return db;
    }

    public WorkSpecQueries workSpecDao() {
        return new WorkSpecQueries(this);
    }
}
