package com.prirero.android.ui.empty

import androidx.fragment.app.Fragment

import com.jnj.prirero.events.R

//STABLE
class EmptyFragment : Fragment(R.layout.fragment_empty)
