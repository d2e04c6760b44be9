package de.tormetix.android.data;

public enum InitError {
    OK, EXTERNAL_PATH, NO_SPACE, MAP_INIT_PATH, MAP_INT_ERROR, MAP_LICENCE_ERROR, UNKNOWN
}
