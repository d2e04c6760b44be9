package de.velravik.android.api;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;
import de.velravik.android.api.enums.GeneralCallbackType;

import java.util.concurrent.Callable;

/**
 * A FrameLayout that hosts one GL container child (texture view or surface view) and forwards map
 * engine callbacks to the registered Iw* listeners. Child 0 is expected to be that GL view.
 */
@Keep
public class IwMapView extends FrameLayout implements IwRenderThreadController.IOnMapviewerReady,
        ApiInitListener, ApiListener, MapviewerListener, IwOnMapLongPressListener, IwOnMapSingleTapListener
{
    private static final String TAG = "IwMapView";
    /**
     * Marks an id not set in the layout. Construction replaces it with a fresh id from
     * IwMapViewManager.
     */
    private final int ID_UNDEFINED_MPAVIEWER = -1;

    private boolean doManualRenderingControl = false;
    private boolean doUseTextureView = false;
    private boolean isAttachedToWindow = false;
    private int iwId = ID_UNDEFINED_MPAVIEWER;
    /**
     * This field and viewingHeight hold map state saved on detach or restored from instance state.
     * Both are applied once to the next ready Mapviewer and then cleared.
     */
    private Position lastMapCenter = null;
    private IwMapviewerConfig mapconfig = null;
    private Mapviewer mapviewer = null;
    private IGlView glView;
    private GestureController gestureController;
    /**
     * Guards writes to mapviewer, which is set and cleared from several callbacks (ready,
     * destroyed and GL view teardown).
     */
    private Object mutex = new Object();

    // Listener:
    private IwOnLocationTrackingPauseStateListener onLocationTrackingPauseStateListener = null;
    private IwOnMapCenterChangedListener onMapCenterChangedListener = null;
    private IwOnMapDataLoadingListener onMapDataLoadingListener = null;
    private IwOnMapLongPressListener onMapLongPressListener = null;
    private IwOnMapMotionStartListener onMapMapMotionStartListener = null;
    private IwOnMapMotionStopListener onMapMotionStopListener = null;
    private IwOnMapSingleTapListener onMapSingleTapListener = null;
    private IwOnMapZoomedListener onMapZoomedListener = null;
    private IwOnMapviewerReadyListener onMapviewerReadyListener = null;
    private IwOnNoObliqueDataListener onNoObliqueDataListener = null;
    private Double viewingHeight = null;

    /**
     * Constructs a new IwMapView programmatically (not via layout).
     */
    public IwMapView(Context context)
    {
        super(context);
        // No config is passed here. onMapviewerReady then derives one from the Mapviewer itself.
        initialize(context, null, false);
    }

    /**
     * Constructs a new IwMapView.
     *
     * @param context
     *            the Context.
     * @param attrs
     *            the AttributeSet.
     */
    public IwMapView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initialize(context, attrs);
    }

    /**
     * Constructs a new IwMapView.
     *
     * @param context
     *            the Context.
     * @param attrs
     *            the AttributeSet.
     * @param style
     *            the default style
     */
    public IwMapView(Context context, AttributeSet attrs, int style)
    {
        super(context, attrs, style);
        initialize(context, attrs);
    }

    /**
     * Constructs the IwMapView with the given container texture view or surface
     * view
     *
     * @param useTextureView
     *            true to use a texture view, false to use a surface view.
     */
    public IwMapView(Context context, boolean useTextureView)
    {
        super(context);
        doUseTextureView = useTextureView;
        initialize(context, useTextureView);
    }

    /**
     * Each saved value is applied once and reset to null, so a later ready callback does not move
     * the map back to a stale position.
     */
    private void applyLastViewingCenter(final Mapviewer map) {
        new ApiCallHelper<ApiError>(new Callable<ApiError>() {
            @Override
            public ApiError call() throws Exception
            {
                if (lastMapCenter != null) {
                    map.setCenterPoint(lastMapCenter);
                    lastMapCenter = null;
                }
                if (viewingHeight != null) {
                    map.setViewingDistance(viewingHeight, false);
                    viewingHeight = null;
                }
                return ApiError.OK;
            }
        }, true).execute(false);
    }

    /**
     * Reads the iwId and the texture view setting from the layout attributes
     * and initializes the view.
     *
     * @param context
     *            the Context.
     * @param attributeSet
     *            the AttributeSet, may be {@code null}.
     */
    private void initialize(Context context, AttributeSet attributeSet)
    {
        // Without attributes the defaults stay: undefined id and a surface view.
        if (attributeSet != null) {
            TypedArray typedArray = MapStyleableHelper.getTypedArray(context, attributeSet);
            iwId = typedArray.getInteger(MapStyleableHelper.getIwIdId(),
                    ID_UNDEFINED_MPAVIEWER);
            doUseTextureView = typedArray.getBoolean(MapStyleableHelper.getUseTextureViewId(),
                    false);
        }
        // The config reads the same attributes and accepts a null AttributeSet.
        IwMapviewerConfig config = new IwMapviewerConfigWithPoi(context, attributeSet);
        initialize(context, config, doUseTextureView);
    }

    private void initialize(Context context, IwMapviewerConfig config, boolean useTextureView)
    {
        // An id from the layout is kept. Otherwise a unique id is drawn so the manager
        // registration does not collide with another view.
        if (iwId == ID_UNDEFINED_MPAVIEWER) {
            iwId = IwMapViewManager.Instance().getNewUniqueId();
        }
        Log.v(TAG, "initialize: Id: " + iwId + " doUseTextureView: " + useTextureView + "\n"
                + "\t");
        if (config != null) {
            Log.v(TAG, "Config: " + config.toString());
        }

        mapconfig = config;
        createGlView(context, useTextureView);

        // mapviewer is still null at this point. The real Mapviewer is handed over in
        // onMapviewerReady.
        gestureController = new GestureController(getContext(), mapviewer);
        gestureController.setLongPressListener(this);
        gestureController.setSingleTapListener(this);

        // The GL view is added as a child only after the API is initialized, either here via
        // onApiInitialized or in onAttachedToWindow.
        ApiHelper.Instance().addInitListener(this);
    }

    private void initialize(Context context, boolean useTextureView)
    {
        initialize(context, new IwMapviewerConfigWithPoi(context, null), useTextureView);
    }

    private void storeMapConfig(Mapviewer mapviewer) {
        Log.v(TAG, "storeMapConfig; view=" + getId());
        // Without an initialized API the previous mapconfig, center and height are left unchanged.
        if (mapviewer != null & ApiHelper.Instance().isApiInitialized()) { // suppress null pointer exceptions
            // Built from the live Mapviewer together with the previous config.
            mapconfig = new IwMapviewerConfigWithPoi(mapviewer, mapconfig);
            lastMapCenter = mapviewer.getCenterPoint();
            viewingHeight = mapviewer.getViewingDistance();
        }
    }

    private void uninitGlView() {
        uninitGlView(glView);
        glView = null;
    }

    /**
     * Also used for a stale child left over from an earlier attachment. The child is removed only
     * if one exists. mapviewer is cleared because the GL view that provided it is gone.
     */
    private void uninitGlView(IGlView glView) {
        glView.uninit();
        if (getChildCount() > 0)
        {
            removeView((View)glView);
        }

        synchronized (mutex) {
            mapviewer = null;
        }
    }

    /*
     * Creates the GL container view (texture view or surface view)
     */
    public void createGlView(Context context, boolean useTextureView)
    {
        Log.v(TAG, "createGlView  view=" + getId());
        // The GL view gets this view as its ready callback and the iwId. It is not added as a
        // child here.
        glView = (useTextureView ? new IwGLTextureView(
                context, this, iwId) : new IwGLSurfaceView(context, this, iwId));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(gestureController!=null){
            handleMapTouch(event);
        }
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * @hide
     */
    @Override
    public int general(GeneralCallbackType type, String string, double parameter) {
        // Only NEW_POI_SOURCE is handled: it reapplies the POI part of the config to the current
        // Mapviewer. The result is 0 for every type.
        if (type == GeneralCallbackType.NEW_POI_SOURCE) {
            Log.v(TAG, "general poisource " + type + " text " + string);
            if (mapconfig instanceof IwMapviewerConfigWithPoi) {
                ((IwMapviewerConfigWithPoi) mapconfig)
                        .applyPoiConfiguration(mapviewer, iwId);
            }
        }
        return 0;
    }

    /**
     * Generates a bitmap of the map from the GL buffer into the given {@link IGLBitmap}.
     *
     * @see IGLBitmap
     *
     */
    public void getBitmap(IGLBitmap glBitmap) {
        if (glView == null) {
            return;
        }
        this.glView.getThreadController().generateBitmapFromGLBuffer(glBitmap);
    }

    /**
     * Returns the map GL-Surface or GL-TextureView to give the opportunity to do some custom drawing over the map
     *
     * @return {@code GLSurface or GLTextureView}.
     *
     */
    public Object getGlSurface() {
        if(glView == null){
            return null;
        }
        return glView;
    }

    /**
     * Returns the internal id of this IwMapView, see {@link IwMapViewManager} for
     * details.
     *
     */
    public int getIwId() {
        return iwId;
    }

    /**
     * Returns the internal map representation, see {@link Mapviewer} for
     * details.
     *
     * Function can return {@code null} if internal map representation
     * is not yet ready to use.
     */
    public Mapviewer getMapviewer() {
        return mapviewer;
    }

    /**
     * Returns the {@link IwMapviewerConfig} of this IwMapView. You may modify
     * the returned object and apply it again to this IwMapView by using
     * {@link #setMapviewerConfig(IwMapviewerConfig)}
     *
     * @return a {@link IwMapviewerConfig} for further parameterization
     */
    public IwMapviewerConfig getMapviewerConfig() {
        return mapconfig;
    }

    public void handleMapTouch(MotionEvent event) {
        // The view's current screen position is passed with every event, so the controller sees
        // the offset even after the view has moved.
        int[] coords = new int[2];
        getLocationOnScreen(coords);
        gestureController.onTouch(coords[0], coords[1], event);
    }

    @Override
    public void locationTrackingPausedByGesture() {
        if (onLocationTrackingPauseStateListener != null) {
            onLocationTrackingPauseStateListener.onLocationTrackingPausedByGesture();
        }
    }

    @Override
    public void locationTrackingResumedAfterTimeout() {
        if (onLocationTrackingPauseStateListener != null) {
            onLocationTrackingPauseStateListener.onLocationTrackingResumedAfterTimeout();
        }
    }

    @Override
    public void mapCenterChange(int x, int y) {
        if (onMapCenterChangedListener != null) {
            onMapCenterChangedListener.onMapCenterChange(x,y);
        }
    }

    @Override
    public void mapContent(Iterable<MapContent> mapContent) {
    }

    @Override
    public void mapDataLoading(boolean byTimeOut) {
        if (onMapDataLoadingListener != null) {
            onMapDataLoadingListener.onMapDataLoading(byTimeOut);
        }
    }

    @Override
    public void mapMotionStart() {
        if (onMapMapMotionStartListener != null) {
            onMapMapMotionStartListener.onMapMotionStart();
        }
    }

    @Override
    public void mapMotionStop() {
        if (onMapMotionStopListener != null) {
            onMapMotionStopListener.onMapMotionStop();
        }
    }

    @Override
    public void mapZoomed() {
        if (onMapZoomedListener != null) {
            onMapZoomedListener.onMapZoomed();
        }
    }

    @Override
    public void noObliqueData() {
        if (onNoObliqueDataListener != null) {
            onNoObliqueDataListener.onNoObliqueData();
        }
    }

    @Override
    public void onApiInitError(ApiError error, String lastError) {
    }

    @Override
    public void onApiInitialized() {
        // addView is posted to the view's UI queue. The child count check keeps the GL view from
        // being added twice when onAttachedToWindow already added it. Exceptions from addView are
        // swallowed.
        post(new Runnable()
        {
            @Override
            public void run()
            {
                if (getChildCount() == 0) {
                    try {
                        addView((View) glView);
                    }catch (Exception npe){
                    }
                }
            }
        });
    }

    @Override
    public void onApiUninitialized() {
        Log.v(TAG, "onApiUninitialized view=" + getId());
        // The render thread is stopped at once. Removing the children is deferred to the UI queue.
        glView.getThreadController().stopThread();

        post(new Runnable()
            {
                @Override
                public void run()
                {
                    removeAllViews();
                }
            }
        );
    }

    @Override
    public void onAttachedToWindow() {
        Log.v(TAG, "onAttachedToWindow; view=" + getId());
        super.onAttachedToWindow();

        // If child 0 is not the current glView, it belongs to an earlier attachment and is torn
        // down. That teardown also clears mapviewer.
        boolean currentGlContainerViewInHierarchy = false;
        if (getChildCount() > 0) {
            IGlView containerInHierarchy = (IGlView)getChildAt(0);
            if (glView != null && containerInHierarchy.equals(glView)) {
                currentGlContainerViewInHierarchy = true;
            } else {
                uninitGlView(containerInHierarchy);
            }
        }

        // glView is null after onDetachedFromWindow, so a reattached view gets a new GL container.
        if (glView == null) {
            createGlView(getContext(), doUseTextureView);
        }
        isAttachedToWindow = true;
        // Add the GL view if it is not in the hierarchy yet.
        if (ApiHelper.Instance().isApiInitialized() && !currentGlContainerViewInHierarchy) {
            addView((View)glView);
        }
        // Registered on every attach and unregistered on every detach under the same iwId.
        IwMapViewManager.Instance().registerMapViewer(this,iwId);
    }

    @Override
    public void onDetachedFromWindow() {
        Log.v(TAG, "onDetachedFromWindow; view=" + getId());
        isAttachedToWindow = false;
        // State must be stored before uninitGlView clears mapviewer, or the center and viewing
        // distance would be lost.
        storeMapConfig(mapviewer);
        uninitGlView();
        IwMapViewManager.Instance().unregisterMapViewer(iwId);

        ApiHelper.Instance().removeInitListener(this);
        ApiHelper.Instance().removeApiListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMapLongPress(float x, float y) {
        if (onMapLongPressListener != null)
        {
            onMapLongPressListener.onMapLongPress(x, y);
        }
    }

    @Override
    public void onMapSingleTap(float x, float y) {
        if (onMapSingleTapListener != null)
        {
            onMapSingleTapListener.onMapSingleTap(x, y);
        }
    }

    @Override
    public void onMapviewerDestroyed() {
        Log.v(TAG, "onMapviewerDestroyed view=" + getId());
        synchronized (mutex) {
            mapviewer = null;
        }
    }

    @Override
    public void onMapviewerReady(Mapviewer mapviewer) {
        Log.v(TAG, "onMapviewerReady view=" + getId());
        // Order: name the Mapviewer after iwId, apply the config, then override it with the saved
        // center and distance. The gesture controller gets the map next, and the listener is
        // registered last.
        synchronized (mutex) {
            this.mapviewer = mapviewer;
            this.mapviewer.setName(Integer.toString(iwId));

            // Happens when no config was given at construction and none was restored.
            if (mapconfig == null) {
                mapconfig = new IwMapviewerConfigWithPoi(this.mapviewer, null);
            }
            mapconfig.applyConfiguration(this.mapviewer, getIwId());
            applyLastViewingCenter(mapviewer); // overrides the configured center and viewing distance
            gestureController.setMapviewer(mapviewer);

            this.mapviewer.registerMapviewerListener(this);
        }

        // The ready listener is one-shot and is dropped after it runs.
        if (onMapviewerReadyListener != null)
        {
            onMapviewerReadyListener.onMapviewerReady();
            onMapviewerReadyListener = null;
        }

        // API events are listened to only while a Mapviewer exists. The listener is removed again
        // on detach.
        ApiHelper.Instance().addApiListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        gestureController.setViewHeight(getMeasuredHeight());
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Log.v(TAG, "onRestoreInstanceState; view=" + getId());
        // Expects the state produced by onSaveInstanceState of this class. The restored values
        // take effect in the next onMapviewerReady.
        IwMapviewerConfigSavedState ss = (IwMapviewerConfigSavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        mapconfig = ss.getConfig();
        lastMapCenter = ss.getMapCenterCoord();
        viewingHeight = ss.getViewingHeight();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Log.v(TAG, "onSaveInstanceState; view=" + getId());
        super.onSaveInstanceState();

        // Live state is read only when a GL view exists and the API is initialized. Otherwise the
        // previously stored values are saved.
        if (glView != null  && ApiHelper.Instance().isApiInitialized()) { // suppress null pointer exceptions
            storeMapConfig(mapviewer);
        }

        return new IwMapviewerConfigSavedState(super.onSaveInstanceState(), mapconfig,
                lastMapCenter, viewingHeight);
    }

    @Override
    public void onWindowFocusChanged(boolean newFocusState) {
        Log.v(TAG, "onWindowFocusChanged view=" + getId() + " iwId=" + iwId);
        // With manual control, focus changes neither pause nor resume rendering, and the
        // superclass is not notified either.
        if (doManualRenderingControl) {
            return;
        }
        super.onWindowFocusChanged(newFocusState);

        // Pause the renderer thread while the window has no focus
        if (!newFocusState) {
            pauseRendering();
        } else {
            resumeRendering();
        }
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        Log.v(TAG,
                "onWindowVisibilityChanged visibility=" + visibility + " view="
                        + getId() + " iwId=" + iwId);
        if (doManualRenderingControl) {
            return;
        }
        // Only VISIBLE resumes rendering. GONE and INVISIBLE both pause it.
        if (visibility == View.GONE || visibility == View.INVISIBLE) {
            pauseRendering();
        } else {
            resumeRendering();
        }
    }

    /**
     * Pauses the rendering.
     *
     * {@link #resumeRendering()}
     */
    public void pauseRendering() {
        Log.v(TAG, "pauseRendering view=" + getId() + " iwId=" + iwId);
        // A null glView, as between detach and reattach, makes this a no-op. Exceptions from the
        // thread controller are swallowed.
        try {
            if (glView == null) {
                return;
            }
            if (glView.getThreadController() != null) {
                glView.getThreadController().pauseThread();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Resumes the rendering.
     *
     * {@link #pauseRendering()}
     */
    public void resumeRendering() {
        Log.v(TAG, "resumeRendering view=" + getId() + " iwId=" + iwId);
        try {
            if (glView == null) {
                return;
            }
            if (glView.getThreadController() != null) {
                glView.getThreadController().resumeThread();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Enable or disable double tap to zoom for this IwMapView.
     */
    public void setDoubleTapToZoomEnabled(boolean doubleTapToZoomEnabled) {
        gestureController.setDoubleTapToZoomEnabled(doubleTapToZoomEnabled);
    }

    /**
     * Disables/enables the automatic pause and resume of the rendering on
     * window focus and visibility changes.
     *
     * @param state true to control the rendering manually
     */
    public void setManualRenderingControl(boolean state) {
        doManualRenderingControl = state;
    }

    /**
     * Sets the map renderer listener of the render thread.
     *
     * @param glMapRendererListener
     *
     */
    public void setMapRenderListener(final IwGLMapRendererListener glMapRendererListener) {
        // glView must exist: call this between creation and detach.
        glView.getThreadController().setGLMapRendererListener(glMapRendererListener);
    }

    /**
     * Apply an {@link IwMapviewerConfig} to this IwMapView.
     *
     * @param mapviewerConfig The desired {@link IwMapviewerConfig settings}.
     */
    public void setMapviewerConfig(IwMapviewerConfig mapviewerConfig) {
        if(mapviewerConfig == null){
            return;
        }
        // The caller's object is kept as the stored config. A new IwMapviewerConfig built from it
        // is what gets applied. getMapviewer() may return null before the map is ready, and the
        // stored config is applied again in onMapviewerReady.
        mapconfig = mapviewerConfig;

        IwMapviewerConfig obtainedConfig = new IwMapviewerConfig(mapviewerConfig);
        obtainedConfig.applyConfiguration(getMapviewer(), getIwId());
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnLocationTrackingPauseStateListener}
     * to be invoked when the automatic location tracking is paused by a gesture
     * or resumed after a timeout.
     *
     * @param listener The callback that will run
     *
     * @see IwOnLocationTrackingPauseStateListener
     */
    public void setOnLocationTrackingPauseStateListener(
            IwOnLocationTrackingPauseStateListener listener) {
        onLocationTrackingPauseStateListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnMapCenterChangedListener}
     * to be invoked when the current screen coordinates of the map center changes.
     *
     * @param listener The callback that will run
     *
     * @see IwOnMapCenterChangedListener
     */
    public void setOnMapCenterChangedListener(IwOnMapCenterChangedListener listener) {
        onMapCenterChangedListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnMapDataLoadingListener}
     * to be invoked when current loading state of map data changes.
     *
     * @param listener The callback that will run
     *
     * @see IwOnMapDataLoadingListener
     */
    public void setOnMapDataLoadingListener(IwOnMapDataLoadingListener listener) {
        onMapDataLoadingListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnMapLongPressListener}
     * to be invoked when the user has a long press on the surface of the map.
     *
     * @param listener The callback that will run
     *
     * @see IwOnMapLongPressListener
     */
    public void setOnMapLongPressListener(IwOnMapLongPressListener listener) {
        onMapLongPressListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnMapMotionStartListener}
     * to be invoked when the map starts moving.
     *
     * @param listener The callback that will run
     *
     * @see IwOnMapMotionStartListener
     */
    public void setOnMapMotionStartListener(IwOnMapMotionStartListener listener) {
        onMapMapMotionStartListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnMapMotionStopListener}
     * to be invoked when the map stops moving.
     *
     * @param listener The callback that will run
     *
     * @see IwOnMapMotionStopListener
     */
    public void setOnMapMotionStopListener(IwOnMapMotionStopListener listener) {
        onMapMotionStopListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnMapSingleTapListener}
     * to be invoked when the user has a tap on the surface of the map.
     *
     * @param listener The callback that will run
     *
     * @see IwOnMapSingleTapListener
     */
    public void setOnMapSingleTapListener(IwOnMapSingleTapListener listener) {
        onMapSingleTapListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnMapZoomedListener}
     * to be invoked when the map is zoomed.
     *
     * @param listener The callback that will run
     *
     * @see IwOnMapZoomedListener
     */
    public void setOnMapZoomedListener(IwOnMapZoomedListener listener) {
        onMapZoomedListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnMapviewerReadyListener}
     * to be invoked when Mapviewer gets ready.
     *
     * If the internal {@link Mapviewer} is already ready, the listener is
     * invoked immediately and not stored.
     *
     * @param listener The callback that will run
     *
     * @see IwOnMapviewerReadyListener
     */
    public void setOnMapviewerReadyListener(IwOnMapviewerReadyListener listener) {
        // Runs the listener immediately when the map is ready. Passing null clears a pending
        // listener.
        if (mapviewer != null && listener != null)
            listener.onMapviewerReady();
        else
            onMapviewerReadyListener = listener;
    }

    /**
     * Register an {@link de.velravik.android.api.IwOnNoObliqueDataListener}
     * to be invoked when there is no oblique data available.
     *
     * @param listener The callback that will run
     *
     * @see IwOnNoObliqueDataListener
     */
    public void setOnNoQbliqueDataListener(IwOnNoObliqueDataListener listener) {
        onNoObliqueDataListener = listener;
    }

    /**
     * Enable or disable quickscale for this IwMapView.
     */
    public void setQuickScaleEnabled(boolean quickScaleEnabled) {
        gestureController.setQucikscaleEnabled(quickScaleEnabled);
    }

    /**
     * Enable or disable the touch for this IwMapView.
     */
    public void setTouchEnabled(boolean enable) {
        gestureController.setTouchEnabled(enable);
    }

    /**
     * Selects a TextureView or a SurfaceView as GL container. If the setting
     * changes, the GL view is recreated and, when attached to a window, added
     * again.
     *
     * @param useTextureView
     *            true to use a TextureView, false to use a SurfaceView
     *
     */
    public void setViewContainer(boolean useTextureView) {
        // Does nothing if the setting is unchanged. The new GL view is added now only while
        // attached. Otherwise onAttachedToWindow adds it.
        if (useTextureView != doUseTextureView) {
            Log.v(TAG, "setMapviewerConfig reinit gl view view=" + getId());
            doUseTextureView = useTextureView;

            if (glView != null) {
                uninitGlView();
            }
            createGlView(getContext(), useTextureView);
            if (isAttachedToWindow) {
                addView((View)glView);
            }
        }
    }
}
