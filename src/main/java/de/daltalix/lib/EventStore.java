/*
 * Persists event arrays as JSON text in two files under a daltalix folder in the app files
 * directory: events.dat for queued events and sending.dat for a batch being sent. Reads and writes
 * go through CrcFileStore, with a CRC check on load. Every read failure yields an empty array
 * instead of an exception. Saving applies the age filter when a config is given, so stale events
 * are dropped at write time.
 */
package de.daltalix.lib;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/*
 * Loads and saves events in json format into different files. Stores
 * recent events and events currently being sent in separate files.
 */
final class EventStore {

    /**
     * Size cap in megabytes; a file at or above the cap is deleted on read instead of being
     * parsed.
     */
    private static final int FILESIZE_MB = 2;

    private final File eventsFile;
    private final File sendingFile;

    public EventStore(Context context) {
        File directory = new File(context.getFilesDir(), "daltalix");
        if (!directory.exists())
            directory.mkdirs();
        eventsFile = new File(directory, "events.dat");
        sendingFile = new File(directory, "sending.dat");
    }

    private JSONArray readArchive(File archive, IOLSessionType sType) {
        JSONArray theEvents;
        // Example: a file of 2,097,152 bytes is exactly 2.0 MB and is deleted.
        if (archive.exists() && (double) archive.length() / 1024.0 / 1024.0 >= FILESIZE_MB) {
            CrcFileStore.deleteFiles(archive);
            Logger.logWarning("Deleted archived events, since file size >= "
                    + FILESIZE_MB + "MB.");
            return new JSONArray();
        }
        // The size check runs first, so an oversized file is deleted even when the session is not
        // initialized; a normal file for an uninitialized session stays on disk and reads as
        // empty.
        if (!archive.exists() || !CrcFileStore.isSessionInitialized(sType)) {
            return new JSONArray();
        }
        StringBuilder eventArchive = new StringBuilder();

        try {
            BufferedReader in = new BufferedReader(new FileReader(archive));
            String currentLine;
            // readLine drops line breaks, so the CRC is checked against the text joined without
            // them.
            while ((currentLine = in.readLine()) != null)
                eventArchive.append(currentLine);
            in.close();

            String eventData = eventArchive.toString();
            if (eventData.length() > 0) {
                if (!CrcFileStore.checkCrc(archive, eventData, sType)) {
                    Logger.logWarning("CRC check on event archive (" + archive.getName()
                            + ") failed! Discarding corrupted events!");
                    CrcFileStore.deleteFiles(archive);
                    return new JSONArray();
                }
                try {
                    Object json = new JSONTokener(eventData).nextValue();
                    // Valid JSON that is not an array throws ClassCastException, which the catch
                    // below turns into an empty array.
                    theEvents = (JSONArray) json;
                } catch (JSONException e) {
                    Logger.logWarning(e + " when parsing events(" + archive.getName() + "):"
                            + e.getMessage());
                    theEvents = new JSONArray();
                } catch (Exception e) {
                    Logger.logWarning(e + " when parsing events(" + archive.getName() + "):"
                            + e.getMessage());
                    theEvents = new JSONArray();
                }
            } else {
                theEvents = new JSONArray();
            }
        } catch (FileNotFoundException e) {
            Logger.logWarning(e + " when unarchiving events(" + archive.getName()
                    + "):" + e.getMessage());
            theEvents = new JSONArray();
        } catch (IOException e) {
            Logger.logWarning(e + " when unarchiving events(" + archive.getName()
                    + "):" + e.getMessage());
            theEvents = new JSONArray();
        } catch (Exception e) {
            Logger.logWarning(e + " when unarchiving events(" + archive.getName()
                    + "):" + e.getMessage());
            theEvents = new JSONArray();
        } catch (AssertionError e) {
            Logger.logWarning(e + " when unarchiving events(" + archive.getName()
                    + "):" + e.getMessage());
            theEvents = new JSONArray();
        }
        return theEvents;
    }

    private boolean writeArchive(File archive, JSONArray theEvents, IOLConfig config) {
        // A null config skips age filtering and writes the events exactly as given.
        theEvents = config != null ? EventAgeFilter.filterByAge(theEvents, config.getCacheTtl()) : theEvents;
        return CrcFileStore.writeFile(archive, theEvents.toString());
    }

    // Loads the archived events.
    public JSONArray loadEvents(IOLSessionType sType) {
        return this.readArchive(eventsFile, sType);
    }

    /**
     * Like clearSendingIfPresent, this deletes sending.dat only if it exists; the two differ only
     * in whether the check goes through hasSendingEvents.
     */
    public void clearSendingFile() {
        if (sendingFile.exists())
            CrcFileStore.deleteFiles(sendingFile);
    }

    // Saves events for later restoration.
    public boolean saveEvents(JSONArray theEvents, IOLConfig config) {
        if (theEvents == null)
            return false;

        return writeArchive(eventsFile, theEvents, config);
    }

    public JSONArray loadSendingEvents(IOLSessionType sType) {
        return this.readArchive(sendingFile, sType);
    }

    public void clearSendingIfPresent() {
        if (hasSendingEvents())
            CrcFileStore.deleteFiles(sendingFile);
    }

    public boolean saveSendingEvents(JSONArray theEvents, IOLConfig config) {
        if (theEvents == null)
            return false;

        return writeArchive(sendingFile, theEvents, config);
    }

    public boolean hasSendingEvents() {
        // The file's existence alone counts, so an empty or corrupted sending.dat still reports
        // true.
        return sendingFile.exists();
    }

}
