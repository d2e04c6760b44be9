package de.velravik.android.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import de.velravik.android.api.enums.ApiError;

import java.util.concurrent.Callable;

/**
 * Type containing methods to query for features at the given positions.
 * It also holds polygons of the selection.
 */
@Keep
@SuppressWarnings("checkstyle:DesignForExtension")
public final class Selection extends Handle {
    /**
     * Field CREATOR
     */
    public static final Parcelable.Creator CREATOR =
            new Parcelable.Creator() {
        // Parcelable creator; each selection is rebuilt through the Parcel constructor.
        @Override
        public Selection createFromParcel(final Parcel in) {
            return new Selection(in);
        }
        @Override
        public Selection[] newArray(final int size) {
            return new Selection[size];
        }
    };


    static {
        // The native library must be loaded before any native method below runs.
        System.loadLibrary("msm");
    }

    private Selection(final int nativeHandle) {
        super(nativeHandle);
    }

    /**
     * Task.getResult reaches this constructor reflectively through its Integer parameter; keep the
     * boxed type.
     */
    private Selection(final Integer i) {
        super(i);
    }


    public Selection(final Parcel parcel) {
        super(parcel);
    }

    /**
     * Creates a new native selection.
     * call directly from task thread.
     *
     * @return The native handle of the new selection.
     */
    private static native int create();

    /**
     * Creates a new Selection object.
     */
    public Selection() {
        super(create());
    }

    /**
     * @param mv     mapviewer to select from
     * @param p      center of selection
     * @param radius radius in pixels to select for features
     * @param layers a string containing shape file layers.
     * @return The newly created Selection.
     */
    private static native Selection selectFromMapNative(Mapviewer mv, Position p, long radius, String layers);
    /**
     * radius is in pixels here, unlike selectFromShapeFile, where it is in metres. Every public
     * wrapper in this class follows one pattern: on the API thread it calls the native method
     * directly; otherwise it wraps the call in a Callable and returns what ApiCallHelper.execute
     * yields.
     */
    public  static Selection selectFromMap(final Mapviewer mv, final Position p, final long radius, final String layers)
    {
        Selection selection;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            selection = selectFromMapNative(mv, p, radius, layers);
        } else {
            final ApiCallHelper<Selection> apih = new ApiCallHelper<Selection>(
                    new Callable<Selection>() {
                @Override
                public Selection call() {
                    return selectFromMapNative(mv, p, radius, layers);
                }
            });
            selection = apih.execute();
        }
        return selection;
    }

    /**
     * call directly from task thread. create a Selection with given shape file, center, radius and SQL-selectstring.
     *
     * @param filename The name of shape file.
     * @param center The center point of target geometry.
     * @param radius The radius of target geometry in meters.
     * @param selectString SQL select string of pattern "id=1 and name=test".
     * @return The newly created selection.
     */
    private static native Selection selectFromShapeFileNative(String filename, Position center, double radius, String selectString);
    /**
     * radius is in metres, and selectString follows the pattern "id=1 and name=test". Dispatches
     * like selectFromMap.
     */
    @SuppressWarnings("checkstyle:OperatorWrap")
    public  static Selection selectFromShapeFile(final String filename, final Position center, final double radius, final String selectString)
    {
        Selection selection;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            selection = selectFromShapeFileNative(filename, center, radius, selectString);
        } else {
            final ApiCallHelper<Selection> apih = new ApiCallHelper<Selection>(
                    new Callable<Selection>() {
                @Override
                public Selection call() {
                    return selectFromShapeFileNative(filename, center, radius, selectString);
                }
            });
            selection = apih.execute();
        }
        return selection;
    }


    /** Add a filled polygon to current selection.
     *  call directly from task thread.
     *
     * @param polygon The polygon shape.
     * @param attrs The fill color of the shape.
     * @return The error code.
     */
    private native ApiError addPolygonNative(Polygon polygon, String attrs);
    /**
     * attrs carries the fill colour of the shape. Dispatches like selectFromMap.
     */
    public  ApiError addPolygon(final Polygon polygon, final String attrs)
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = addPolygonNative(polygon, attrs);
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return addPolygonNative(polygon, attrs);
                }
            });
            error = apih.execute();
        }
        return error;
    }


    /** Add a polyline to current selection.
     *  call directly from task thread.
     *
     * @param polygon The polygon shape.
     * @param attrs The line color of the shape.
     * @return The error code.
     */
    private native ApiError addPolylineNative(Polygon polygon, String attrs);

    /**
     * Here attrs is the line colour; the line shape is still passed as a Polygon. Dispatches like
     * selectFromMap.
     */
    public  ApiError addPolyline(final Polygon polygon, final String attrs)
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = addPolylineNative(polygon, attrs);
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return addPolylineNative(polygon, attrs);
                }
            });
            error = apih.execute();
        }
        return error;
    }

    /** clears this selection.
     *  call directly from task thread.
     */
    private native ApiError clearNative();
    /**
     * Dispatches clearNative like selectFromMap and returns its error code.
     */
    public  ApiError clear()
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = clearNative();
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return clearNative();
                }
            });
            error = apih.execute();
        }
        return error;
    }

    /**
     * call directly from task thread
     *
     * @param polygon Delete a polygon
     * @return The error code.
     */
    private native ApiError deleteObjectNative(Polygon polygon);

    /**
     * call directly from task thread
     *
     * @param polygon Delete a polygon
     * @return The error code.
     */
    public ApiError  deleteObject(final Polygon polygon)
    {
        // This public wrapper checks the thread itself and hands the call to ApiCallHelper when it
        // is not on the API thread.
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = deleteObjectNative(polygon);
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return deleteObjectNative(polygon);
                }
            });
            error = apih.execute();
        }
        return error;
    }


    /** Add a part of the route line to current selection.
     * call directly from task thread.
     *
     * @param dist The distance to the destination in meters where the line starts.
     * @param length The length of the line in meters.
     * @param color The color string.
     * @return The polygon of the added line.
     */
    private native Polygon addRouteLineNative(double dist, double length, String color);
    /**
     * dist is the distance in metres from the destination at which the line starts, and length is
     * its length in metres. The returned Polygon is the added line.
     */
    public  Polygon addRouteLine(final double dist, final double length, final String color)
    {
        Polygon polygon;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            polygon = addRouteLineNative(dist, length, color);
        } else {
            final ApiCallHelper<Polygon> apih = new ApiCallHelper<Polygon>(
                    new Callable<Polygon>() {
                @Override
                public Polygon call() {
                    return addRouteLineNative(dist, length, color);
                }
            });
            polygon = apih.execute();
        }
        return polygon;
    }

    /**
     * Get an iterator over the selected polygons in this selection.
     * call directly from task thread.
     *
     * @param attrs The names of the attribute columns.
     * @return An iterator over the selected polygons.
     */
    private native Iterable<Polygon> getSelectetObjectsNative(String attrs);

    /**
     * attrs names the attribute columns to read for the selected polygons. Dispatches like
     * selectFromMap.
     */
    public Iterable<Polygon> getSelectetObjects(final String attrs)
    {
        Iterable<Polygon> iter;
        if(ApiHelper.Instance().isCurrentThreadApiThread()){
            iter = getSelectetObjectsNative(attrs);
        } else {
            final ApiCallHelper<Iterable<Polygon>> apih = new ApiCallHelper<Iterable<Polygon>>(
                    new Callable<Iterable<Polygon>>() {
                @Override
                public Iterable<Polygon> call() {
                    return getSelectetObjectsNative(attrs);
                }
            });
            iter = apih.execute();
        }

        return iter;
    }

    /** Shows or hides this selection on the given mapviewer.
     * call directly from task thread.
     *
     * @param mapviewer mapviewer to show selection on
     * @param show if selection shall be shown
     * @param poly_fill_on A string containing the color to fill polygon with.
     * @param poly_stroke_on A string containing the color to stroke polygon with.
     * @param iconFileName The name of the icon file.
     * @return The error code.
     */
    private native ApiError showSelectionNative(Mapviewer mapviewer, boolean show, String poly_fill_on, String poly_stroke_on, String iconFileName);

    /**
     * With show false the selection is hidden on the given mapviewer. The colour strings and icon
     * file name are passed through unchanged.
     */
    public  ApiError showSelection(final Mapviewer mapviewer, final boolean show, final String poly_fill_on, final String poly_stroke_on, final String iconFileName)
    {
        ApiError error;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            error = showSelectionNative(mapviewer, show, poly_fill_on, poly_stroke_on, iconFileName);
        } else {
            final ApiCallHelper<ApiError> apih = new ApiCallHelper<ApiError>(
                    new Callable<ApiError>() {
                @Override
                public ApiError call() {
                    return showSelectionNative(mapviewer, show, poly_fill_on, poly_stroke_on, iconFileName);
                }
            });
            error = apih.execute();
        }
        return error;
    }

    /**
     * Get an iterator over all of the polygons in this selection.
     * call directly from task thread.
     *
     * @return An iterator over all polygons.
     */
    private native Iterable<Polygon> getObjectsNative();
    /**
     * Unlike getSelectetObjects, this returns every polygon of the selection and takes no
     * attribute column list.
     */
    public Iterable<Polygon> getObjects()
    {
        Iterable<Polygon> iter;
        if(ApiHelper.Instance().isCurrentThreadApiThread()) {
            iter = getObjectsNative();
        } else {
            final ApiCallHelper<Iterable<Polygon>> apih = new ApiCallHelper<Iterable<Polygon>>(
                    new Callable<Iterable<Polygon>>() {
                @Override
                public Iterable<Polygon> call() {
                    return getObjectsNative();
                }
            });
            iter = apih.execute();
        }

        return iter;
    }
}
