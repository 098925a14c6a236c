// Stand-in for Realm's configuration (io.realm): the name and schema version a Realm is opened with.
package io.realm;

public class RealmConfiguration {
    final String name;
    final long schemaVersion;

    RealmConfiguration(String name, long schemaVersion) {
        this.name = name;
        this.schemaVersion = schemaVersion;
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public static class Builder {
        String name = "default.realm";
        long schemaVersion = 0;

        /**
         * Any name is taken here, null too; Realm's builder throws on a null or empty name.
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(name, schemaVersion);
        }
    }
}
