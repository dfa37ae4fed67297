/*
 * Keeps one flag, whether the user agreed to the privacy agreement, in a private SharedPreferences
 * file, where it reads false until set. getInstance creates a single shared object on its first
 * call.
 */
package com.jallemex.tracker.app.helper

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's own settings, kept in its SharedPreferences.
 */
class MyPreferences private constructor(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE)

    fun hasAgreePrivacyAgreement(): Boolean = preferences.getBoolean(KEY_AGREE_PRIVACY_AGREEMENT, false)

    fun setAgreePrivacyAgreement(agree: Boolean) {
        preferences.edit().putBoolean(KEY_AGREE_PRIVACY_AGREEMENT, agree).apply()
    }

    companion object {
        private const val KEY_AGREE_PRIVACY_AGREEMENT = "agree_privacy_agreement"
        private var instance: MyPreferences? = null

        @Synchronized
        fun getInstance(context: Context): MyPreferences {
            if (instance == null) {
                // Only the application context is stored, so the static instance does not keep an
                // Activity that was passed in alive.
                instance = MyPreferences(context.applicationContext)
            }
            return instance!!
        }
    }
}
