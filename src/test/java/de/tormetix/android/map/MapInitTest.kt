package de.tormetix.android.map

import android.app.Application
import de.cyrilin.app.androidlog.Log
import de.tormetix.android.features.await
import de.tormetix.android.init.GSMapInitializer
import de.velravik.android.api.ApiHelper
import de.velravik.android.api.ApiHelperCommon
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapInitTest {

    @Before
    fun setUp() = resetMapStatics()

    @After
    fun tearDown() = resetMapStatics()

    private fun logged(text: String) = ShadowLog.getLogs().count { it.msg.contains(text) }

    @Test
    fun mapInitUnpacksTheMapDataStartsTheEngineAndEndsInTheRefusedLicence() {
        // as androidx.startup runs it at the process start
        GSMapInitializer().create(RuntimeEnvironment.getApplication())
        await("map init") { logged("mapInitFinished done:") > 0 }
        assertEquals(1, logged("mapInitFinished done: NO_LICENCE"))
        assertEquals(1, logged("onApiLicenseError:NO_LICENCE"))
        assertFalse(ApiHelper.Instance().isApiInitialized)
    }
}

/**
 * Undoes what an earlier app start in this JVM left in statics: the app's log level (GSApplication
 * logs errors only), the API's licence listeners (each GSMapInit registers itself for good) and
 * the GSMapInit that a start keeps, which would replay its stored result at once.
 */
fun resetMapStatics() {
    Log.setLogLevel(android.util.Log.INFO)
    Class.forName("de.tormetix.android.map.GSMapInit").getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    ApiHelper.Instance().uninitialize()
    val listeners = ApiHelperCommon::class.java.getDeclaredField("licenseListenerList")
    listeners.isAccessible = true
    (listeners.get(ApiHelper.Instance()) as MutableList<*>).clear()
}
