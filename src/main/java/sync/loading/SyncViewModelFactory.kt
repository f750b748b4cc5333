/*
 * Builds a SyncViewModel from eight Bundle entries whatever modelClass asks for. A null Bundle
 * throws NullPointerException. Missing string keys give null and missing boolean keys give false.
 */
package sync.loading

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.fragments.sync.SyncViewModel

class SyncViewModelFactory(
    val args: Bundle?
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return SyncViewModel(
            args!!.getString("activation_code_arg"),
            args.getString("eid_arg"),
            args.getString("pid_arg"),
            args.getString("pax_field_label_arg"),
            args.getString("pax_field_value_arg"),
            args.getBoolean("open_from_login_screen"),
            args.getBoolean("load_offline_data"),
            args.getBoolean("from_deeplink")
        ) as T
    }
}
