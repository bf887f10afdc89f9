/* Stand-in of the monitoring server's core for running this project. */
package org.hyperic.util.jdbc;

import org.hyperic.hq.standin.StandInData;

/**
 * Answers questions about the server's database from its configured URL; no connection is
 * opened.
 */
public class DBUtil {

    /**
     * The database the server installs of its own: a PostgreSQL on this host at port 9432. Any
     * other URL names an external database.
     */
    private static final String BUILTIN_DB_URL_PREFIX = "jdbc:postgresql://localhost:9432/";

    private final StandInData data;

    public DBUtil(StandInData data) {
        this.data = data;
    }

    /** True when the configured database URL names the server's built-in database. */
    public boolean isBuiltinDB() {
        return data.getData().getJSONObject("database").getString("url")
            .startsWith(BUILTIN_DB_URL_PREFIX);
    }
}
