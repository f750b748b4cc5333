package androidx.appcompat.app

import androidx.health.platform.client.impl.ipc.ClientConfiguration

/** How to bind to a health data service: client name, service package, bind action and the lowest service version to use. */
class e_2(clientName: String, servicePackageName: String, bindAction: String, @JvmField val minVersion: Int) :
    ClientConfiguration(clientName, servicePackageName, bindAction)
