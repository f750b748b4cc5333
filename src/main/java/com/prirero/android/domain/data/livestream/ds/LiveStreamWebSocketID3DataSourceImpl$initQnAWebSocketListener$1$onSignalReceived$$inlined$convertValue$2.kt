/*
 * The same nullable list of nullable Question type token, for a second Jackson conversion.
 */
package com.prirero.android.domain.data.livestream.ds

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Question

class QnASocketQuestionListSecondTypeReference : TypeReference<List<Question?>?>()
