/*
 * Keeps the signed-in user's data in one private SharedPreferences file named "user", with generic
 * string and long accessors plus typed ones for id, role and login flag. Every setter commits
 * synchronously, so the value is on disk when the call returns.
 */
package com.vallara.util

import android.content.Context

object SPUser {

    // User Manager Method
    private val SP = "user"
    /**
     * The generic accessors share this file, so writing one of these keys with another type makes
     * its typed getter throw ClassCastException.
     */
    private val USER_ID = "user_id"
    private val USER_ROLE = "user_role"
    private val USER_LOGIN = "user_login"


    /**
     * A missing key reads as an empty string, not null.
     */
    fun getString(context: Context, key: String?): String? {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        return pref.getString(key, "")
    }

    fun setString(context: Context, key: String?, value: String?) {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        pref.edit().putString(key, value).commit()
    }

    fun getLongValue(context: Context, key: String?): Long {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        // A missing key reads as 0, the same as the getUserId default, so a stored 0 can't be told
        // apart from unset.
        return pref.getLong(key, 0)
    }

    fun setLongValue(context: Context, key: String?, value: Long) {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        pref.edit().putLong(key, value).commit()
    }

    /**
     * Removes every key in the file, including the user id, role and login flag.
     */
    fun clear(context: Context) {
        context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().clear().commit()
    }

    fun setUserId(context: Context, userId: Long) {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        pref.edit().putLong(USER_ID, userId).commit()
    }

    fun getUserId(context: Context): Long {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        return pref.getLong(USER_ID, 0)
    }

    fun setUserRole(context: Context, userRole: Int) {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        pref.edit().putInt(USER_ROLE, userRole).commit()
    }

    fun getUserRole(context: Context): Int {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        return pref.getInt(USER_ROLE, 0)
    }

    fun setUserLogin(context: Context, userLogin: Boolean) {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        pref.edit().putBoolean(USER_LOGIN, userLogin).commit()
    }

    fun getUserLogin(context: Context): Boolean {
        val pref = context.getSharedPreferences(SP, Context.MODE_PRIVATE)
        // Defaults to false, so a fresh or cleared store reads as logged out.
        return pref.getBoolean(USER_LOGIN, false)
    }
}
