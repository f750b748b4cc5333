package com.prirero.android.compose.formcomponents

/** Whether a form field must be filled, may be left empty, or shows no marker either way. */
enum class RequirabilityType { None, Optional, Required }
