/*
 * An empty TypeToken subclass whose type argument GetSubscriber is readable at runtime through
 * getType().
 */
package de.tormetix.android.client.api;

import com.google.gson.reflect.TypeToken;

import de.tormetix.android.client.model.GetSubscriber;

class GsApi$27 extends TypeToken<GetSubscriber> {}
