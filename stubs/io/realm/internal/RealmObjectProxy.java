// Replacement of Realm (no native store here): the proxy interface that the beans' constructors test for.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
