/*
 * Opens one private SharedPreferences file, under a fixed name, when the store is constructed.
 */
package camera.store

import android.content.Context
import android.content.SharedPreferences

class CameraStore(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("com.belritra.datacapture.camera_store", Context.MODE_PRIVATE)
}
