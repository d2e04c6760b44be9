/*
 * An empty TypeToken subclass whose type argument GetStatus is readable at runtime through
 * getType().
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetStatus;

class GsApi$5 extends TypeToken<GetStatus> {}
