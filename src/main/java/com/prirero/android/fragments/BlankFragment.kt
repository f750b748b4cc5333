/*
 * Fragment that only inflates the fragment_blank layout, nothing more.
 */
package com.prirero.android.fragments

import androidx.fragment.app.Fragment
import com.jnj.prirero.events.R

class BlankFragment : Fragment(R.layout.fragment_blank)
