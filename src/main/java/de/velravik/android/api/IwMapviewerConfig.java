package de.velravik.android.api;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import de.velravik.android.api.enums.ObliqueDirection;

/**
 *	This class represents all possible configuration settings of a mapviewer
 */
@SuppressWarnings("UnusedDeclaration")
public class IwMapviewerConfig extends IwMapviewerConfigBase implements Parcelable {

    /**
     * Kept boxed so null can mean "leave the viewer's oblique direction as it is". It is only
     * applied when non-null, and it goes through the parcel as null.
     */
    private Integer obliqueViewingDirection = null;

    /**
     * Creates a configuration with default settings
     */
    public IwMapviewerConfig() {
    }

    /**
     * Creates a configuration from the given style attributes
     *
     * @param context Context
     * @param attrs   style attributes
     */
    public IwMapviewerConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
      * Copy constructor.
      *
      * @param config	The map view configuration will be used for initialization
      */
    public IwMapviewerConfig(IwMapviewerConfig config) {
        super(config);
        // The base fields are copied by the super constructor. Only the oblique direction is added
        // here.
        this.obliqueViewingDirection = config.obliqueViewingDirection;
    }

    /**
	  * Constructor which reads the attribs from the given <code>Mapviewer</code> object.
	  * <p>
	  * you get a <code>IwMapviewerConfig</code> object describing all settings of the given <code>Mapviewer</code> object.
	 *
      * @param mapviewer Mapviewer object
     */
	public IwMapviewerConfig(Mapviewer mapviewer) {
      super(mapviewer);
      // If the mapviewer is null or reports no direction, the field stays null, so applying this
      // config later leaves the direction unchanged.
      if (mapviewer != null) {
    	  ObliqueDirection obliqueDirection = mapviewer.getObliqueViewDirection();
	      if (obliqueDirection != null)
	    	  obliqueViewingDirection = obliqueDirection.getIntVal();
      }
  }

    /**
     * Parcel constructor.
     *
     * @param in Parcel object
     */
    public IwMapviewerConfig(Parcel in) {
        super(in);
        // This must be read after super(in), because writeToParcel writes the base fields first
        // and this value last.
        obliqueViewingDirection = (Integer)in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Get the view bearing/direction of the oblique view mode
     *
     * @return ObliqueDirection
     */
    public ObliqueDirection getObliqueViewingDirection() {
        return ObliqueDirection.getByInt(obliqueViewingDirection);
    }

    /**
	  * Applies this settings on screen
	  * applyConfiguration itself will be run in native thread, so you have to run this method also on native thread.
	 * don't call this method directly - use {@link #applyConfiguration(Mapviewer, int)}
	 *
	 * @param mapviewer The mapviewer to apply on
	 * @param iwId	IwId of mapviewer
     */
	@Override
    public void applyConfigurationOnApiThread(Mapviewer mapviewer, int iwId) {
		// The base settings are applied before the oblique direction. When the direction is null,
		// only the base settings are applied.
		super.applyConfigurationOnApiThread(mapviewer, iwId);
		if(obliqueViewingDirection != null)
			mapviewer.setObliqueViewDirection(ObliqueDirection.getByInt(obliqueViewingDirection));
    }

    @Override
	public void parseStyleAttributes(Context context, AttributeSet attrs) {
		super.parseStyleAttributes(context, attrs);
	}

	/**
	  * Set oblique view direction to this configuration
	 *
	 * @param value the direction for the oblique view mode (bearing)
     */
    public void setObliqueViewingDirection(ObliqueDirection value) {
        // value must not be null, because getIntVal() is called on it directly.
        obliqueViewingDirection = value.getIntVal();
    }

    /*
     * Methods needed for the android parcel construct 
     */

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // This is written after the base fields. The order must match the Parcel constructor.
        out.writeValue(obliqueViewingDirection);
    }

    /**
     * Parcelable requires a CREATOR. This one always builds a plain IwMapviewerConfig from the
     * parcel.
     */
    public static final Parcelable.Creator<IwMapviewerConfig> CREATOR = new Parcelable.Creator<IwMapviewerConfig>() {
        public IwMapviewerConfig createFromParcel(Parcel in) {
            return new IwMapviewerConfig(in);
        }

        public IwMapviewerConfig[] newArray(int size) {
            return new IwMapviewerConfig[size];
        }
    };

}
