/*
 * Extending TypeToken with GetSubscriberHitlist keeps that generic type available to Gson as a
 * Type.
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetSubscriberHitlist;

class GsApi$147 extends TypeToken<GetSubscriberHitlist> {}
