/*
 * Fetches a string resource as it reads under a given locale, without changing the caller's
 * context.
 */
package com.huawei.hwmfoundation.utils

import android.content.Context
import android.content.res.Configuration

import java.util.Locale

fun Context.getStringInLocale(id: Int, locale: Locale?): String {
    val localeFinalContent: String
    try {
        // Copying the configuration leaves the app's own resources untouched, and any failure
        // below yields an empty string.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        val localizedContext = createConfigurationContext(configuration)
        localeFinalContent = localizedContext.resources.getString(id)
    } catch (e: Exception) {
        return ""
    }
    return localeFinalContent
}
