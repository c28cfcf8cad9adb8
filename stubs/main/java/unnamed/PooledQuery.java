// Stand-in for Room's RoomSQLiteQuery: SQL with bound string arguments, released after use.
package unnamed;

public final class PooledQuery {
    public final String sql;
    public final String[] args;

    private PooledQuery(int argCount, String sql) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static PooledQuery acquire(int argCount, String sql) {
        return new PooledQuery(argCount, sql);
    }

    // Arguments are numbered from 1, as in SQLite.
    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void release() {
        java.util.Arrays.fill(args, null);
    }
}
