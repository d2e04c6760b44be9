package de.velravik.android.maptripapi;

public final class R {

    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int carIconLookAheadRatio2d = 0x7f040059;

        public static final int carIconLookAheadRatio3dLandscape = 0x7f04005a;

        public static final int carIconLookAheadRatio3dPortrait = 0x7f04005b;


        public static final int coiZoom = 0x7f04006a;


        public static final int colorProfile = 0x7f040079;


        public static final int enableLocationTracking = 0x7f0400cc;


        public static final int iwId = 0x7f04010f;


        public static final int perspective = 0x7f04018e;


        public static final int realityView = 0x7f0401ab;


        public static final int signPosts = 0x7f0401c3;


        public static final int speedDependendZoom = 0x7f0401c7;


        public static final int showVehicleIcon = 0x7f0401c2;


        public static final int useTextureView = 0x7f040236;


        public static final int vehicleIconBaseName = 0x7f040238;


        public static final int vehicleIconSizeCM = 0x7f040239;


        public static final int visiblePoiCategoryNames = 0x7f04023a;


        public static final int visiblePoiSourceNames = 0x7f04023b;

        public static final int minZoomHeight = 0x7f040177;
    }

    public static final class id {
        private id() {
        }

        public static final int perspective_2d_northward = 0x7f090286;
        public static final int perspective_3d = 0x7f090287;
        public static final int perspective_2d_driving_direction = 0x7f090285;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f100095;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] IwMapFragment = new int[]{};
        public static final int[] IwMapView = new int[]{
                R.attr.carIconLookAheadRatio2d,
                R.attr.carIconLookAheadRatio3dLandscape,
                R.attr.carIconLookAheadRatio3dPortrait,
                R.attr.coiZoom,
                R.attr.colorProfile,
                R.attr.enableLocationTracking,
                R.attr.iwId,
                R.attr.perspective,
                R.attr.realityView,
                R.attr.showVehicleIcon,
                R.attr.signPosts,
                R.attr.speedDependendZoom,
                R.attr.useTextureView,
                R.attr.vehicleIconBaseName,
                R.attr.vehicleIconSizeCM,
                R.attr.visiblePoiCategoryNames,
                R.attr.visiblePoiSourceNames
        };

        public static final int IwMapView_useTextureView = 12;


        public static final int IwMapView_colorProfile = 4;

        public static final int IwMapView_iwId = 6;


        public static final int IwMapView_showVehicleIcon = 9;

        public static final int IwMapView_carIconLookAheadRatio2d = 0;

        public static final int IwMapView_perspective = 7;

        public static final int IwMapView_carIconLookAheadRatio3dPortrait = 2;
        public static final int IwMapView_visiblePoiSourceNames = 16;
        public static final int IwMapView_vehicleIconBaseName = 13;

        public static final int IwMapView_carIconLookAheadRatio3dLandscape = 1;

        public static final int IwMapView_vehicleIconSizeCM = 14;


        public static final int IwMapView_coiZoom = 3;

        public static final int IwMapView_visiblePoiCategoryNames = 15;
        public static final int IwMapView_speedDependendZoom = 11;

        public static final int IwMapView_enableLocationTracking = 5;

        public static final int IwMapView_realityView = 8;

        public static final int IwMapView_signPosts = 10;

    }
}
