package de.tormetix.android.map

import android.app.Application
import de.tormetix.android.features.await
import de.tormetix.android.init.GSMapInitializer
import de.velravik.android.api.ApiHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapInitTest {

    @After
    fun tearDown() = ApiHelper.Instance().uninitialize()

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
