/*
 * Checks how OverAirVersionDispatcher stores an over-air version and its type. It covers cutting
 * long input with a warning, blank and null input, and appending the stored version to an app
 * version.
 */
package com.instabug.library.util.overairversion

import com.instabug.library.Instabug
import com.instabug.library.util.overairversion.VersionHandlerFactory.Companion.CODE_PUSH
import com.instabug.library.util.overairversion.VersionHandlerFactory.Companion.EXPO
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OverAirVersionTest {

    private val dispatcher = OverAirVersionDispatcher(VersionHandlerFactory())

    /**
     * Counts every IBG-Core log entry, whatever its level.
     */
    private fun warnings() = ShadowLog.getLogsForTag("IBG-Core").size

    @Before
    fun setUp() = Instabug.init(RuntimeEnvironment.getApplication())

    @Test
    fun storesTheTrimmedAndCutVersionWithItsType() {
        // After trimming the spaces this is 31 c's; code push keeps 30, so one warning is
        // expected.
        dispatcher.dispatch("  ${"c".repeat(31)} ", CODE_PUSH, false)
        assertEquals("c".repeat(30), CodePushVersionHandler.storedCodePushVersion)
        assertEquals(CODE_PUSH, OverAirTypeStore.storedType)

        // This is 37 e's; Expo keeps 36, which gives the second warning.
        dispatcher.dispatch(" ${"e".repeat(37)}", EXPO, false)
        assertEquals("e".repeat(36), ExpoVersionHandler.storedExpoVersion)
        assertEquals(EXPO, OverAirTypeStore.storedType)
        assertEquals(2, warnings())
    }

    @Test
    fun blankInputStoresTheDefaultAndKeepsTheType() {
        dispatcher.dispatch("abc", EXPO, false)
        // A blank version with shouldLog null is expected to warn nothing and leave the stored
        // type at EXPO. Afterwards appendToVersion should return the app version unchanged.
        dispatcher.dispatch(" ", CODE_PUSH, null)
        assertEquals(0, warnings())
        assertEquals(EXPO, OverAirTypeStore.storedType)
        assertEquals("1.2", CodePushVersionHandler.appendToVersion("1.2"))

        // Blank or null input is expected to warn once when shouldLog is true or false, bringing
        // the count to two.
        dispatcher.dispatch(null, CODE_PUSH, true)
        dispatcher.dispatch("", EXPO, false)
        assertEquals(2, warnings())
        assertEquals("1.2", ExpoVersionHandler.appendToVersion("1.2"))
    }

    @Test
    fun appendsTheStoredVersion() {
        assertEquals("1.2", CodePushVersionHandler.appendToVersion("1.2"))

        dispatcher.dispatch("abc", CODE_PUSH, false)

        assertEquals("1.2+codepush:abc", CodePushVersionHandler.appendToVersion("1.2"))
        // The Expo handler is expected to append the same stored version under its own label.
        assertEquals("1.2+expo:abc", ExpoVersionHandler.appendToVersion("1.2"))
    }

}
