// Replacement of Realm (no native store here): the base class of the stored beans.
package io.realm;

public abstract class RealmObject {
}
