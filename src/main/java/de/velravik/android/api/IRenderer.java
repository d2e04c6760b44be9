/*
 * Extends the GLSurfaceView renderer callbacks with a readiness check, map viewer access, bitmap
 * capture through a callback, render-loop event signalling, a surface-destroyed hook and map
 * viewer teardown.
 */
package de.velravik.android.api;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Internal interface
 */
interface IRenderer extends GLSurfaceView.Renderer
{
	boolean isReadyToRender();

	Mapviewer getMapviewer();

	void getGLBitmap(final IGLBitmap glBitmap);

	void waitForRenderLoopEvent();
	
	void setRenderLoopEvent();

	void setMapviewerListener(MapviewerListener mapviewerListener);

	@Override
	void onDrawFrame(GL10 gl);

	@Override
	void onSurfaceCreated(GL10 gl, EGLConfig config);

	@Override
	void onSurfaceChanged(GL10 gl, int width, int height);

	void onSurfaceDestroyed(GL10 gl);

	public void	destroyMapviewer();
}
