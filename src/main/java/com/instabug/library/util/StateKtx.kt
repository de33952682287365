/*
 * Extension functions that merge a Report's tags, attributes, logs, user data and attachments into
 * a State, and that clear a State's logs. updateFromReport applies the metadata step first and
 * then the logs and attachments step.
 */
package com.instabug.library.util

import android.net.Uri
import com.instabug.library.Feature
import com.instabug.library.Instabug
import com.instabug.library.core.InstabugCore
import com.instabug.library.model.ConsoleLog
import com.instabug.library.model.Report
import com.instabug.library.model.State

internal fun State.updateFromReport(report: Report) {
    updateStateMetadataFromReport(report)
    updateStateLogsAndAttachmentsFromReport(report)
}

internal fun State.updateStateMetadataFromReport(report: Report) {
    appendTags(report.tags)
    appendUserAttributes(report.userAttributes)
}

internal fun State.updateStateLogsAndAttachmentsFromReport(report: Report) {
    appendConsoleLogs(report.consoleLog)
    appendUserData(report.userData)
    updateAttachments(report.fileAttachments)
}

internal fun State.dropLogs() {
    // Logs stored as strings are reset to an empty JSON array text rather than null, while console
    // logs and user steps are cleared through their own methods.
    instabugLog = "[]"
    networkLogs = "[]"
    clearConsoleLogs()
    userEvents = "[]"
    clearUserSteps()
}

private fun State.appendTags(reportTags: List<String>) {
    // Joins the report tags and puts any non-blank existing tags in front: existing "a, b" plus
    // report ["c", "d"] gives "a, b, c, d". A null or blank existing value gives "c, d".
    var tagsToBeAppended: String = reportTags.joinToString(", ")
    tags?.takeIf { it.isNotBlank() }?.let {
        tagsToBeAppended = "$it, $tagsToBeAppended"
    }
    tags = tagsToBeAppended
}

private fun State.appendUserAttributes(attributes: HashMap<String, String>) {
    userAttributes = ReportHelper.getUserAppendedAttributes(attributes)
}

private fun State.appendUserData(reportUserData: String?) {
    // The report's user data replaces the state's only when it is non-null and the USER_DATA
    // feature is enabled; otherwise the existing value stays.
    val userData = reportUserData?.takeIf {
        InstabugCore.getFeatureState("USER_DATA") == Feature.State.ENABLED
    }
    if (userData != null) {
        this.userData = userData
    }
}

private fun State.appendConsoleLogs(reportConsoleLogs: List<ConsoleLog>) {
    appendConsoleLog(reportConsoleLogs)
}

/**
 * Not a State extension: each file is added globally through Instabug.addFileAttachment, not
 * stored on the state.
 */
private fun updateAttachments(attachments: Map<Uri, String>) {
    attachments.forEach {
        Instabug.addFileAttachment(it.key, it.value)
    }
}
