/*
 * Single callback, onRender, for map rendering notifications.
 */
package de.velravik.android.api;

public interface IwGLMapRendererListener {
	void onRender();
}
