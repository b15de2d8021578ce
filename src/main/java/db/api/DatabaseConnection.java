/*
 * Database connection handle whose close, unlike Closeable's, declares no IOException, so callers
 * have no checked exception to catch.
 */
package db.api;

import java.io.Closeable;

public interface DatabaseConnection extends Closeable {
    @Override
    void close();

    String getDatabaseName();

    Cache getCache();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
