// Stand-in of Crashlytics crash reporting (com.crashlytics.android.Crashlytics) for TormeTixApplication: a kit that reports nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
