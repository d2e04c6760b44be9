/*
 * Extending TypeToken with GetLocationSuggestions keeps that generic type available to Gson as a
 * Type.
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetLocationSuggestions;

class GsApi$157 extends TypeToken<GetLocationSuggestions> {}
