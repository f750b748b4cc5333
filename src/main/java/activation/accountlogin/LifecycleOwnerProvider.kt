package activation.accountlogin

import androidx.lifecycle.LifecycleOwner

/** Gives the view's lifecycle owner when called, which exists only once the view is created. */
typealias LifecycleOwnerProvider = () -> LifecycleOwner
