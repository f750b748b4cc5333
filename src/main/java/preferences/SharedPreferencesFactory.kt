package preferences

import android.content.Context
import android.content.SharedPreferences
import com.prirero.android.PrireRoApplication

/** Opens the app's private preference files by name. */
object SharedPreferencesFactory {
    @JvmStatic
    fun create(name: String): SharedPreferences =
        PrireRoApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE)
}
