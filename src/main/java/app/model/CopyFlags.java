/*
 * Option set handed through copy and insert calls to OsObjectBuilder.
 */
package app.model;

public enum CopyFlags {

    CHECK_SAME_VALUES_BEFORE_SET
}
