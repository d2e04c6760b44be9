package de.velravik.android.api;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/////////////////////////////////////////////////////////////////////////
/// This class provides some display related device specific information
/////////////////////////////////////////////////////////////////////////

public class DisplayInfo {

	/**
	 * All values stay 0 when no WindowManager is available; the getters then return 0, or 1.0 for
	 * the density factor.
	 */
	private int deviceDpi = 0;
	private int deviceDpiX = 0;
	private int deviceDpiY = 0;
    private double deviceDisplaySize = 0.0;
	private DisplayMetrics displayMetrics;
	
	/// contructor
	public DisplayInfo( Context context) {
		
		estimateDisplayData( context );
	}
	
    public int getDisplayDPI() {
    	if (displayMetrics==null)
    		return 0;
    	return deviceDpi;
    }
    public double getDisplaySize() {
    	if (displayMetrics==null)
    		return 0.0;
    	return deviceDisplaySize;
    }
    
    /**
     * Returns the pixel width of the screen
     * @return width of the screen
     */
    public double getScreenWidth(){
    	if(displayMetrics == null)
    		return 0.0;
    	return displayMetrics.widthPixels;
    }
    
    /**
     * Returns the pixel height of the screen
     * @return height of the screen
     */
    public double getScreenHeight(){
    	if(displayMetrics == null)
    		return 0.0;
    	return displayMetrics.heightPixels;
    }
    
    public double getScreenDensityFactor(){
    	if(displayMetrics == null)
    		return 1.0;
    	return displayMetrics.density;
    }
    
    /// estimate the display dpi and physical size in inch from display properties
    protected void estimateDisplayData( Context context ) {
    	
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if(wm!=null){
        	
        	displayMetrics = new DisplayMetrics();
        	wm.getDefaultDisplay().getMetrics(displayMetrics);
    	    // Must run before the check below, since it is the only place that sets deviceDpiX and
    	    // deviceDpiY.
    	    deviceDpi = getCorrectDisplayDpi();
            
    	    // The per-axis dpi is kept only when the measured average lies within 60 of the
    	    // bucket; otherwise both axes use the bucket.
    	    if( deviceDpiX <= 0 || deviceDpiY <= 0 ) {
    	    	// fallback
	    	    deviceDpiX = deviceDpi;
	    	    deviceDpiY = deviceDpi;
    	    }
    	    
    	    // Diagonal in inches, e.g. 1080 x 1920 px at 480 dpi gives sqrt(2.25² + 4²) ≈ 4.59.
    	    deviceDisplaySize = Math.sqrt(Math.pow(displayMetrics.widthPixels / (double)deviceDpiX, 2) + Math.pow(displayMetrics.heightPixels / (double)deviceDpiY, 2));
        }
        
    }
        
    /// Maps the density to a standard dpi bucket. If the dpi reported by the
    /// display differs from that bucket by more than 60, the bucket value is used instead.
    private int getCorrectDisplayDpi(){
    	// density excludes the user font scale, so the font setting does not move the
    	// bucket.
    	double dpi = displayMetrics.density;
    	if(dpi < 0.9)
        	dpi = 120;
        else if (dpi >= 0.9 && dpi < 1.3)
        	dpi = 160;
        else if (dpi >= 1.3 && dpi < 1.8)
        	dpi = 240;
        else if (dpi >= 1.8 && dpi < 2.5)
        	dpi = 320;
        else if (dpi >= 2.5 && dpi < 3.5)
        	dpi = 480;
        else if (dpi >= 3.5)
        	dpi = 640;
        else
        	dpi = 0;
    	
    	/// actual dpi from the estimations
    	int rateApi = (int) ((displayMetrics.ydpi + displayMetrics.xdpi) / 2.0 + 0.5);

    	int rate = rateApi;
    	if(Math.abs(dpi-rateApi) > 60){
    		Log.i( "ApiHelper", "use corrected dpi factor " + (int) dpi + " instead of " + rateApi);
    		rate = (int) dpi;
    	}else{
    		rate = rateApi;
	    	deviceDpiX = (int) displayMetrics.xdpi;
	    	deviceDpiY = (int) displayMetrics.ydpi;
    	}
    	
    	return rate;
    }
}
