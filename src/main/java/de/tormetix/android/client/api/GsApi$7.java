/*
 * An empty TypeToken subclass whose type argument GetSubscriberHitlist is readable at runtime
 * through getType().
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetSubscriberHitlist;

class GsApi$7 extends TypeToken<GetSubscriberHitlist> {}
