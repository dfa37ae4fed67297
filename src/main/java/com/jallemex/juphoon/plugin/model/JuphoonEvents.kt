/*
 * Holds event name strings that receivers can compare against. The on-prefixed ones are equal to
 * the names JuphoonEventHandler passes to its emitter. ClientRoleChanged, UserJoined and
 * UserOffline are never emitted by that handler.
 */
package com.jallemex.juphoon.plugin.model

class JuphoonEvents {
    companion object {
        const val ClientRoleChanged = "ClientRoleChanged"
        const val UserJoined = "UserJoined"
        const val UserOffline = "UserOffline"
        const val onLogin = "onLogin"
        const val onLogout = "onLogout"
        const val onClientStateChange = "onClientStateChange"
        // 来电时的回调
        const val onCallItemAdd = "onCallItemAdd"
        // 通话移除时的回调
        const val onCallItemRemove = "onCallItemRemove"
        // 呼叫用户有变化时的回调
        const val onCallItemUpdate = "onCallItemUpdate"
        // 未接电话时的回调
        const val onMissedCallItem = "onMissedCallItem"
        const val onNetChange = "onNetChange"
    }
}
