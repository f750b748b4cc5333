package feed.blocks

import app.feed.elements.Element

// Maps every element to itself; the id comparison has no effect on the result.
internal fun IdMatchVisitor(targetId: String, content: Map<String, Any?>?, actions: Map<String, Any?>?) = { element: Element ->
    when {
        element.id == targetId -> {
            true
        }
        else -> {
            false
        }
    }
    element
}
