/*
 * Network data source that passes the Main and IO dispatchers to its base class and adds a
 * constant key property.
 */
package datasource

import com.prirero.android.modules.BaseNetworkDataSource
import kotlinx.coroutines.Dispatchers

class MainNetworkDataSource : BaseNetworkDataSource(Dispatchers.Main, Dispatchers.IO) {
    val key = "jnj"
}
