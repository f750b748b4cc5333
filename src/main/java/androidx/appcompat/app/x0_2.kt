package androidx.appcompat.app

import androidx.room.RoomOpenHelper

/** Whether a database's schema matched what the code expects, with the expected and found table when not. */
typealias x0_2 = RoomOpenHelper.ValidationResult
