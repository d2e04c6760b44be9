/*
 * An empty TypeToken subclass whose type argument GetTradeSuggestions is readable at runtime
 * through getType().
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetTradeSuggestions;

class GsApi$155 extends TypeToken<GetTradeSuggestions> {}
