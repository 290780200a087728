// Replacement of Realm (no native store here): the settings of the default store. The store lives
// in this process only, so it always starts empty at the current schema and the migration is held
// but never needed.
package io.realm;

public class RealmConfiguration {
    final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        migration = builder.migration;
    }

    public static class Builder {
        private RealmMigration migration;

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
