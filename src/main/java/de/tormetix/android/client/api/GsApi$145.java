/*
 * An empty TypeToken subclass whose type argument GetThemesHitlist is readable at runtime through
 * getType().
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetThemesHitlist;

class GsApi$145 extends TypeToken<GetThemesHitlist> {}
