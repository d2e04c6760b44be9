/*
 * Hosts map rendering on a TextureView, forwarding SurfaceTexture availability, size changes and
 * destruction to an IwRenderThreadController that each constructor creates. The view registers
 * itself as its own SurfaceTextureListener, and uninit shuts the controller down and unregisters,
 * so the view stops calling these listener methods.
 */
package de.velravik.android.api;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

class IwGLTextureView extends TextureView implements TextureView.SurfaceTextureListener,
        IGlView {

    /**
     * Stays -1 for the layout-style constructors, which also pass no ready callback.
     */
    private int mapviewerId = -1;
    private IwRenderThreadController threadController = null;
    String TAG = "IwGLTextureView";

    public IwGLTextureView(Context context) {
        super(context);
        this.initialize(null);
    }

    public IwGLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialize(null);
    }

    public IwGLTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialize(null);
    }

    public IwGLTextureView(Context context, IwRenderThreadController.IOnMapviewerReady mapviewerReady,
                           int mapviewerId) {
        super(context);

        // Set before initialize, which reads it when creating the controller.
        this.mapviewerId = mapviewerId;

        this.initialize(mapviewerReady);
    }

    private void initialize(IwRenderThreadController.IOnMapviewerReady mapviewerReady) {
        this.threadController = new IwRenderThreadController(mapviewerReady,
                mapviewerId);

        this.setSurfaceTextureListener(this);
    }

    @Override
    public Object getSurfaceHolder() {
        return this.getSurfaceTexture();
    }

    @Override
    public IwRenderThreadController getThreadController() {
        return threadController;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        // Size is passed before surfaceCreated so the controller already has the dimensions when
        // the surface arrives.
        this.threadController.setSize(width, height);
        this.threadController.surfaceCreated(surface, width, height);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        this.threadController.surfaceDestroyed();

        // Returning false tells TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
        this.threadController.setSize(width, height);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
    }

    @Override
    public void uninit() {
        threadController.uninit();

        setSurfaceTextureListener(null);

        threadController = null;
    }

}
