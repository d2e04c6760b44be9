/*
 * Reads display and package facts from an Activity once and keeps them in static fields that the
 * other methods read. init must run before getHeight and isInLandscape, which dereference res, and
 * before isTablet, whose width and density stay at their initial values until then; dpToPx returns
 * its input unchanged while dm is null. Because dm is set on the first call, later init calls
 * change nothing, so every value reflects the first activity's display and configuration.
 */
package de.cyrilin.app.commons.tools;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * DeviceInfo Helper
 *
 */
public abstract class DeviceInfo {

    public enum DensityDPI {
        ldpi,
        mdpi,
        hdpi,
        xhdpi,
        xxhdpi,
        xxxhdpi
    }

    /**
     * A non-null dm marks that init has run; both init and dpToPx test it.
     */
    public static DisplayMetrics dm;
    public static Resources res;

    public static float density = -0.0f;
    public static float scaledDensity = -0.0f;
    public static String appVersionName = "";

    public static boolean isSmallTablet = false;
    public static boolean isBigTablet = false;

    public static DensityDPI screenDPI = DensityDPI.xhdpi;

    public static boolean isLargeScreen;
    public static boolean isNormalScreen;
    public static boolean isSmallScreen;

    public static int width = -1;
    public static int height = -1;

    /**
     * initialise DeviceInfo
     */
    public static synchronized void init(Activity activity){
        // Together with synchronized, this check lets only the first caller fill the fields.
        if(dm == null) {
            final Display display = activity.getWindowManager().getDefaultDisplay();
            dm = new DisplayMetrics();
            res = activity.getResources();

            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            density = dm.density;
            scaledDensity = dm.scaledDensity;

            final Resources resources = activity.getResources();

            Point size = new Point();

            // getRealSize counts the whole display, including areas such as a navigation bar, so
            // width and height can exceed dm.widthPixels and dm.heightPixels.
            display.getRealSize(size);

            width = size.x;
            height = size.y;


            final int screenSize = resources.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
            isLargeScreen = screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE;
            isNormalScreen = screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL;
            isSmallScreen = screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL;

            double screenPhysicalSize = getScreenPhysicalSize(activity);

            // SCREENLAYOUT_SIZE_XLARGE is greater than LARGE, so xlarge screens also enter here;
            // the tablet flags are only ever set, never cleared.
            if(screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE){

                // A 7.0 inch diagonal sets isSmallTablet; a 10.1 inch diagonal sets isBigTablet.
                if(screenPhysicalSize < 8.2){
                    isSmallTablet = true;
                }else{
                    isBigTablet = true;
                }
            }

            int dpi = dm.densityDpi;

            // Each bucket takes densities up to and including its bound: 320 gives xhdpi, 420
            // gives xxhdpi, and anything above DENSITY_XXHIGH gives xxxhdpi.
            screenDPI = dpi <= DisplayMetrics.DENSITY_LOW ? DensityDPI.ldpi
                    : (dpi > DisplayMetrics.DENSITY_LOW && dpi <= DisplayMetrics.DENSITY_MEDIUM) ? DensityDPI.mdpi
                    : (dpi > DisplayMetrics.DENSITY_MEDIUM  && dpi <= DisplayMetrics.DENSITY_HIGH) ? DensityDPI.hdpi
                    : (dpi > DisplayMetrics.DENSITY_HIGH  && dpi <= DisplayMetrics.DENSITY_XHIGH) ? DensityDPI.xhdpi
                    : (dpi > DisplayMetrics.DENSITY_XHIGH  && dpi <= DisplayMetrics.DENSITY_XXHIGH) ? DensityDPI.xxhdpi : DensityDPI.xxxhdpi;

            PackageManager pm = activity.getPackageManager();
            String packageName = activity.getPackageName();

            try {
                PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
                String appDir = packageInfo.applicationInfo.dataDir;
                appVersionName =  packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public static double getScreenPhysicalSize(Activity context) {

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);

        int mWidthPixels = mDisplayMetrics.widthPixels;
        int mHeightPixels = mDisplayMetrics.heightPixels;

        double x = Math.pow(mWidthPixels, 2);
        double y = Math.pow(mHeightPixels, 2);
        // Diagonal pixels divided by the horizontal dpi: 1080x1920 at xdpi 400 gives sqrt(4852800)
        // / 400, about 5.5 inches.
        double screenInches = Math.sqrt(x + y) / mDisplayMetrics.xdpi;

        return screenInches;
    }

    /**
     * get height of screen depending on current orientation
     * works also on devices with a navigation bar
     */
    public static int getHeight(){
        // width and height keep the orientation in effect during init, so in landscape the stored
        // width is returned as the height.
        if(res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            return width;
        }
        return height;
    }

    public static int dpToPx(int dp){
        if (dm == null) {
            return dp;
        }
        // The result is truncated: 16 dp at density 2.75 gives 44.
        return (int) (dp * dm.density);
    }

    public static boolean isInLandscape(){
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isTablet() {
        // Converts the stored pixel width to dp, so 1600 px at density 2.0 gives 800 and counts as
        // a tablet.
        return width / DeviceInfo.density >= 600;
    }
}
