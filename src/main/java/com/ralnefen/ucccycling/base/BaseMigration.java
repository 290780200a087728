/*
 * Realm migration hook whose empty migrate body makes no schema changes for any version pair.
 */
package com.ralnefen.ucccycling.base;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * 功能：版本控制
 */

public class BaseMigration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }
}
