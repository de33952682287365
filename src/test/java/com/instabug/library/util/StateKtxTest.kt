/*
 * Checks the updateFromReport and dropLogs extensions on State. Each test starts from a new State,
 * with the module initialized so that feature states can be read.
 */
package com.instabug.library.util

import android.net.Uri
import com.instabug.library.Instabug
import com.instabug.library.internal.sharedpreferences.corePref
import com.instabug.library.model.ConsoleLog
import com.instabug.library.model.Report
import com.instabug.library.model.State
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateKtxTest {

    /**
     * Writes the USER_DATA entry in the core preferences, the entry getFeatureState reads for that
     * feature name.
     */
    private var userDataFeature: String by corePref("USER_DATA", "ENABLED")

    @Before
    fun setUp() = Instabug.init(RuntimeEnvironment.getApplication())

    @Test
    fun mergesTheReportIntoTheState() {
        val uri = Uri.parse("file:///files/log.txt")
        val state = State().apply { tags = "a"; userData = "old" }

        state.updateFromReport(
            Report(listOf("b", "c"), hashMapOf("plan" to "pro"), listOf(ConsoleLog("hi")), "new", mapOf(uri to "log.txt"))
        )

        // New tags are expected to follow the existing ones, joined with a comma and a space.
        assertEquals("a, b, c", state.tags)
        assertEquals("pro", JSONObject(state.userAttributes!!).getString("plan"))
        assertEquals(listOf(ConsoleLog("hi")), state.consoleLogs)
        assertEquals("new", state.userData)
        // Attachments are expected to land in the module-wide Instabug.fileAttachments, not in the
        // state.
        assertEquals("log.txt", Instabug.fileAttachments[uri])
    }

    @Test
    fun replacesBlankTagsAndKeepsUserDataWhenDisabledOrMissing() {
        val state = State().apply { tags = " "; userData = "old" }
        userDataFeature = "DISABLED"
        // A blank existing tag text is expected to be replaced rather than joined, leaving b
        // alone.
        state.updateFromReport(Report(tags = listOf("b"), userData = "new"))

        assertEquals("b", state.tags)
        // With the feature DISABLED, the report's user data is expected to be ignored.
        assertEquals("old", state.userData)

        userDataFeature = "ENABLED"
        // A null user data is expected to keep the old value, even while the feature is enabled.
        state.updateFromReport(Report(userData = null))
        assertEquals("old", state.userData)
    }

    @Test
    fun dropsTheLogs() {
        val state = State().apply {
            instabugLog = "[1]"; networkLogs = "[2]"; userEvents = "[3]"
            appendConsoleLog(listOf(ConsoleLog("hi")))
            userSteps.add("tap")
        }

        state.dropLogs()

        // Each log text is expected to become an empty JSON array, not null.
        assertEquals(listOf("[]", "[]", "[]"), listOf(state.instabugLog, state.networkLogs, state.userEvents))
        assertTrue(state.consoleLogs.isEmpty() && state.userSteps.isEmpty())
    }

}
