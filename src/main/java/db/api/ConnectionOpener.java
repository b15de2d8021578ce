/*
 * Single-method factory that opens a DatabaseConnection from a given Config.
 */
package db.api;

public interface ConnectionOpener {
    DatabaseConnection open(Config config);
}
