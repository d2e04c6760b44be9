/*
 * Thin wrappers that route config file CRC checks, writes and deletes to CrcFileStore, where write
 * stores the JSON object's text form.
 */
package de.daltalix.lib;

import java.io.File;

import org.json.JSONObject;

/** Config file access, through CrcFileStore. */
final class ConfigFile {
    static boolean checkCrc(File file, String content, IOLSessionType sessionType) {
        return CrcFileStore.checkCrc(file, content, sessionType);
    }

    static boolean write(File file, JSONObject json) {
        return CrcFileStore.writeFile(file, json.toString());
    }

    static void delete(File file) {
        CrcFileStore.deleteFiles(file);
    }
}
