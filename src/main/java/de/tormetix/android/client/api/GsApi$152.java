/*
 * Subclassing TypeToken records GetTradeSuggestions in the generic superclass, so getType()
 * returns it for Gson.
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetTradeSuggestions;

class GsApi$152 extends TypeToken<GetTradeSuggestions> {}
