/*
 * Subclassing TypeToken records GetThemesHitlist in the generic superclass, so getType() returns
 * it for Gson.
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetThemesHitlist;

class GsApi$142 extends TypeToken<GetThemesHitlist> {}
