// Stand-in of the Fabric SDK (Kit) for TormeTixApplication's crash reporting.
package io.fabric.sdk.android;

public abstract class Kit {
}
