/*
 * Page event for an activation-plus node; every instance passes a newly generated random UUID
 * string to its ActivationPageEvent parent.
 */
package app.activation2

import com.prirero.android.activation.activationpage.presentation.ActivationPageEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import java.util.UUID

class ActivationPlusScreen(val nodeId: String, val activationPlus: NodeInfo.ActivationPlus) :
    ActivationPageEvent(UUID.randomUUID().toString())
