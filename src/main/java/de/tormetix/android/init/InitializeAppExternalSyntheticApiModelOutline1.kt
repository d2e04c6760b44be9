package de.tormetix.android.init
