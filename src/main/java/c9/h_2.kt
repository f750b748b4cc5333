package c9

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object h_2 {
    /** The NavController of the nav host that holds fragment. */
    @JvmStatic fun b(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)
}
