// Replacement of Realm (no native store here): the untyped view handed to a migration.
package io.realm;

public class DynamicRealm {
}
