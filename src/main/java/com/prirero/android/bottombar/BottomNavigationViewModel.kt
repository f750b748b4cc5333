package com.prirero.android.bottombar

import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.bottombar.data.BottomNavItem
import com.prirero.android.models.DataSource
import com.prirero.android.models.SpotManRowNavDoc
import com.prirero.android.utils.JsonMapperProvider

internal suspend fun Map<String, Any?>.toBottomNavItem(): BottomNavItem? {
  val doc =
      JsonMapperProvider.mapper().convertValue(this, SpotManRowNavDoc::class.java)
          ?: return null
  val rowInfo =
      doc.inflater.fetchRowInfo(null)?.let {
        // The back-to-home row shares the home row's id; any other row must carry an id, or this
        // throws.
        val id = if (doc.id == "back_to_home_row") "home_row" else doc.id!!
        val title = it.title
        val icon = it.img

        // Only JavaScript sources keep the raw "ds" entry, converted to a tree; other source types
        // get null.
        val dataSource: JsonNode? =
            if (doc.dataSource.sourceType == DataSource.Type.JavaScript) {
              JsonMapperProvider.mapper()
                  .valueToTree<JsonNode>(this["ds"])
            } else {
              null
            }
        val actions =
            ((doc.platform["web"] as? Map<*, *>)?.get("actions") as? List<*> ?: emptyList<Any>())
                .map {
                  // Each action entry must be a map, or this cast throws.
                  it as Map<String, Any?>

                  val method = (it["method"] as? String).orEmpty()
                  val params = it["params"] as? Map<String, Any?>
                  // Any method merely containing "nav" is rewritten, if it has params.
                  if (method.contains("nav") && params != null) {
                    // Rewrite nav actions as "presentNav" actions, passing the nav id as "_id"
                    it.toMutableMap().apply {
                      put("method", "presentNav")
                      put("params", params.toMutableMap().apply { put("_id", params["nav_id"]) })
                    }
                  } else {
                    it
                  }
                }

        BottomNavItem(id, title, icon, dataSource, actions)
      }

  return rowInfo
}
