/*
 * Typed access to one private preference file. Any number of instances share it, so a value
 * written through one is read by all. Strings go through StringPref, keyed by property name, so
 * renaming a property changes its key. signingState is stored as its enum name.
 */
package com.cisco.or.sdk.utils

import android.content.Context
import android.content.SharedPreferences
import com.cisco.or.sdk.enums.SigningState
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The SDK's settings, each stored under its property's name in Constants.PREF_NAME.
 */
internal class SharedPrefs(context: Context) {
    private val preferences = context.getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE)

    var dnaSpacesKey by StringPref()
    var appId by StringPref()
    var clientPublicKey by StringPref()
    var clientPrivateKey by StringPref()
    var sdkToken by StringPref()
    var pushIdentifier by StringPref()
    /** The cloud's base URL, which every URL in Urls starts with. */
    var serverUrl by StringPref()
    /** The cloud's public key; Constants.SERVER_PUBLIC_KEY unless the app gives another. */
    var serverPublicKey by StringPref()

    /**
     * With nothing stored, it reads UNSIGNED. A stored string that names no constant makes valueOf
     * throw IllegalArgumentException.
     */
    var signingState: SigningState
        get() = SigningState.valueOf(preferences.getString("signingState", null) ?: SigningState.UNSIGNED.name)
        set(value) = preferences.edit().putString("signingState", value.name).apply()

    private class StringPref : ReadWriteProperty<SharedPrefs, String?> {
        override fun getValue(thisRef: SharedPrefs, property: KProperty<*>): String? =
            thisRef.preferences.getString(property.name, null)

        // apply updates memory at once and writes to disk later. A null value removes the key,
        // which then reads back as null.
        override fun setValue(thisRef: SharedPrefs, property: KProperty<*>, value: String?) =
            thisRef.preferences.edit().putString(property.name, value).apply()
    }
}
