package de.velravik.android.maptripapi;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int carIconLookAheadRatio2d = 0x7f0400a5;
        public static final int carIconLookAheadRatio3dLandscape = 0x7f0400a6;
        public static final int carIconLookAheadRatio3dPortrait = 0x7f0400a7;
        public static final int coiZoom = 0x7f0400f7;
        public static final int colorProfile = 0x7f04012c;
        public static final int enableLocationTracking = 0x7f0401ca;
        public static final int iwId = 0x7f0402a3;
        public static final int minZoomHeight = 0x7f040377;
        public static final int perspective = 0x7f0403e2;
        public static final int realityView = 0x7f040419;
        public static final int showVehicleIcon = 0x7f040461;
        public static final int signPosts = 0x7f040467;
        public static final int speedDependendZoom = 0x7f040477;
        public static final int useTextureView = 0x7f040580;
        public static final int vehicleIconBaseName = 0x7f040582;
        public static final int vehicleIconSizeCM = 0x7f040583;
        public static final int visiblePoiCategoryNames = 0x7f04058e;
        public static final int visiblePoiSourceNames = 0x7f04058f;
    }

    public static final class id {
        private id() {}

        public static final int perspective_2d_driving_direction = 0x7f090441;
        public static final int perspective_2d_northward = 0x7f090442;
        public static final int perspective_3d = 0x7f090443;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f13005e;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] IwMapFragment = new int[] {

        };

        public static final int[] IwMapView = new int[] {
            0x7f0400a5, 0x7f0400a6, 0x7f0400a7, 0x7f0400f7,
            0x7f04012c, 0x7f0401ca, 0x7f0402a3, 0x7f0403e2,
            0x7f040419, 0x7f040461, 0x7f040467, 0x7f040477,
            0x7f040580, 0x7f040582, 0x7f040583, 0x7f04058e,
            0x7f04058f
        };

        public static final int IwMapView_carIconLookAheadRatio2d = 0;
        public static final int IwMapView_carIconLookAheadRatio3dLandscape = 1;
        public static final int IwMapView_carIconLookAheadRatio3dPortrait = 2;
        public static final int IwMapView_coiZoom = 3;
        public static final int IwMapView_colorProfile = 4;
        public static final int IwMapView_enableLocationTracking = 5;
        public static final int IwMapView_iwId = 6;
        public static final int IwMapView_perspective = 7;
        public static final int IwMapView_realityView = 8;
        public static final int IwMapView_showVehicleIcon = 9;
        public static final int IwMapView_signPosts = 10;
        public static final int IwMapView_speedDependendZoom = 11;
        public static final int IwMapView_useTextureView = 12;
        public static final int IwMapView_vehicleIconBaseName = 13;
        public static final int IwMapView_vehicleIconSizeCM = 14;
        public static final int IwMapView_visiblePoiCategoryNames = 15;
        public static final int IwMapView_visiblePoiSourceNames = 16;
    }
}
