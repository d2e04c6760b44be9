package de.daltalix.lib;

import java.io.File;

import org.json.JSONObject;

/** Config file access, through CrcFileStore. */
final class f {
    static boolean a(File file, String content, IOLSessionType sessionType) {
        return CrcFileStore.checkCrc(file, content, sessionType);
    }

    static boolean a(File file, JSONObject json) {
        return CrcFileStore.writeFile(file, json.toString());
    }

    static void b(File file) {
        CrcFileStore.deleteFiles(file);
    }
}
