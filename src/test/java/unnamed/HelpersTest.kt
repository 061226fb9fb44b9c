/*
 * Checks the small helpers one at a time. The highlight drawable is judged by its pixels, and the
 * forwarding callback by what it leaves on a ControlHost. Telemetry is checked through the
 * Analytics log lines, and package resolution against packages and a provider installed in
 * Robolectric's shadows. Running under Robolectric lets Android classes such as Bitmap, JSONObject
 * and PackageManager work on the JVM.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class HighlightDrawableTest {

    /**
     * Native graphics mode makes Canvas drawing set real pixels, which the pixel reads need.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun drawsTheWrappedDrawableThenAYellowBorder() {
        val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        val drawable = HighlightDrawable(ColorDrawable(Color.BLUE))
        drawable.setBounds(0, 0, 40, 40)
        drawable.draw(Canvas(bitmap))
        // The centre pixel keeps the wrapped blue, so the border does not cover the inside.
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20))
        // Pixel (1, 20) lies one pixel in from the left edge, inside the yellow border.
        assertEquals(Color.YELLOW, bitmap.getPixel(1, 20))
    }
}

@RunWith(RobolectricTestRunner::class)
class ForwardingCallbackTest {

    @Test
    fun eventZeroReportsSuccessNotifiesAndFinishes() {
        // Starting from old shows that the event overwrites the text.
        val host = ControlHost().apply { resultText = "old" }
        var notified = 0
        host.listeners.add { notified++ }
        // Event 0 takes the success path: empty text, success reported, one listener run and the
        // host finished.
        ForwardingCallback(host).onEvent(0)
        assertEquals("", host.resultText)
        assertEquals(true, host.reporter.succeeded)
        assertEquals(1, notified)
        assertTrue(host.finished)
    }

    @Test
    fun anotherEventClearsAndReportsFailure() {
        val host = ControlHost().apply { resultText = "old" }
        var notified = 0
        host.listeners.add { notified++ }
        // Event 2 takes the other path: text set to null, failure reported, no listener run and
        // the host left unfinished.
        ForwardingCallback(host).onEvent(2)
        assertNull(host.resultText)
        assertEquals(false, host.reporter.succeeded)
        assertEquals(0, notified)
        assertFalse(host.finished)
    }
}

@RunWith(RobolectricTestRunner::class)
class TelemetryTest {

    @Test
    fun eachReportRecordsWhatItWasGiven() {
        // Each report writes one line under the Analytics tag, in call order.
        Telemetry.reportValue("code", 7)
        Telemetry.reportFlag("flag", true)
        Telemetry.reportLongValue(true, 9, 1)
        Telemetry.reportState(false, 2, 30)
        val recorded = ShadowLog.getLogsForTag("Analytics").map { it.msg }
        assertEquals(4, recorded.size)
        // A line ends with the value followed by the closing brace of the JSON parameters, such as
        // 7}.
        assertTrue(recorded[0].endsWith("7}") && recorded[1].endsWith("true}"))
        assertTrue(recorded[2].endsWith("9}") && recorded[3].endsWith("false}"))
        // reportState also writes a line, under any tag, that holds false, 2 and 30 in that order.
        assertTrue(ShadowLog.getLogs().any { it.msg.matches(Regex(".*false.*2.*30")) })
    }
}

@RunWith(RobolectricTestRunner::class)
class PackageResolverTest {
    /**
     * The test application's context, whose package manager is Robolectric's shadow.
     */
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Installs a package with the given version and system flag. It adds one receiver and one
     * service, each matching an intent filter with the action from MessageSource.get.
     */
    private fun install(name: String, version: Int, system: Boolean) {
        val pm = shadowOf(context.packageManager)
        pm.installPackage(PackageInfo().apply {
            packageName = name
            versionCode = version
            applicationInfo = ApplicationInfo().apply { packageName = name; flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0 }
        })
        val receiver = ComponentName(name, "$name.Receiver")
        pm.addReceiverIfNotPresent(receiver)
        pm.addIntentFilterForReceiver(receiver, IntentFilter(MessageSource.get("")))
        val service = ComponentName(name, "$name.Service")
        pm.addServiceIfNotPresent(service)
        pm.addIntentFilterForService(service, IntentFilter(MessageSource.get("")))
    }

    @Test
    fun resolvePrefersANonSystemPackageThenTheHigherVersion() {
        // The system package has the highest version, yet c.app wins: non-system packages come
        // first, and between b.app at 2 and c.app at 3 the higher version is taken.
        install("a.system", 9, true)
        install("b.app", 2, false)
        install("c.app", 3, false)
        assertEquals("c.app", PackageResolver.resolve(context).packageName)
    }

    @Test
    fun resolveTakesTheHigherSystemPackageWhenNoOtherQualifies() {
        install("a.system", 4, true)
        install("b.system", 6, true)
        // c.app at version 0 does not qualify, so the choice falls to the system packages, where 6
        // beats 4.
        install("c.app", 0, false)
        assertEquals("b.system", PackageResolver.resolve(context).packageName)
    }

    @Test
    fun resolveReturnsNullWhenNoPackageQualifies() {
        // With only a version 0 package installed, resolve returns null.
        install("c.app", 0, false)
        assertNull(PackageResolver.resolve(context))
    }

    /**
     * Counts queries and answers each one with an empty cursor of key and value columns.
     */
    class CurrentPackageProvider : ContentProvider() {
        var queries = 0
        override fun onCreate() = true
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor {
            queries++
            return MatrixCursor(arrayOf("key", "value"))
        }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun queryCurrentPackageReadsTheProvider() {
        // Before any provider is registered, the query finds nothing and returns null.
        assertNull(PackageResolver.queryCurrentPackage(context))
        // Registers the provider under the authority of ProviderUris.CONTENT_URI.
        val provider = Robolectric.setupContentProvider(CurrentPackageProvider::class.java, ProviderUris.CONTENT_URI.authority)
        PackageResolver.queryCurrentPackage(context)
        // Exactly one query reached the provider from that call.
        assertEquals(1, provider.queries)
    }
}
