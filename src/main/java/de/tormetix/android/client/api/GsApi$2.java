/*
 * Subclassing TypeToken records GetStatus in the generic superclass, so getType() returns it for
 * Gson.
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetStatus;

class GsApi$2 extends TypeToken<GetStatus> {}
