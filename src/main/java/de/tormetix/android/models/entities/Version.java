package de.tormetix.android.models.entities;

/**
 * Entity mapped to table "VERSION": the stored database version.
 */
public class Version {

    private String dbVersion;

    public Version() {
    }

    public Version(String dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
    }
}
