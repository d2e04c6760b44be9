/*
 * The generic superclass holds GetSubscriberHitlist, which TypeToken exposes as a runtime Type for
 * deserializing.
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetSubscriberHitlist;

class GsApi$97 extends TypeToken<GetSubscriberHitlist> {}
