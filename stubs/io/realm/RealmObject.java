// Stand-in for Realm's model base class (io.realm).
package io.realm;

public abstract class RealmObject implements RealmModel {
}
