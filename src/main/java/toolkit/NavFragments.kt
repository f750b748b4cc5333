package toolkit

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/** The fragment whose view holds this view (the nav screen a block is drawn on); throws when there is none. */
fun View.findNavFragment(): Fragment = FragmentManager.findFragment(this)
