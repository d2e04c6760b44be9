/*
 * Declares what a GL-backed view exposes internally: surface holder, id, teardown, context, bitmap
 * capture, render thread controller and touch listener.
 */
package de.velravik.android.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.Keep;

/**
 * Internal interface
 */
@Keep
interface IGlView
{
	Object	getSurfaceHolder();

	void	setId(int viewId);

	void	uninit();

	Context getContext();

	Bitmap	getBitmap();

	IwRenderThreadController getThreadController();

	void setOnTouchListener(View.OnTouchListener listener);
}
