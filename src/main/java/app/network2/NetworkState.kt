package app.network2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Runs [onChange] on every broadcast it receives (connectivity changes). */
class NetworkState(private val onChange: () -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) = onChange()
}
