/*
 * Supplies a spinner with ActivationInfo.Value entries, showing each entry's text translated
 * through LocalizedStrings in both the closed view and the drop-down list.
 */
package com.prirero.android.activation.activationpage.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.i18n.LocalizedStrings
import com.prirero.android.models.ActivationInfo

class ActivationValueAdapter(
    private val activity: FragmentActivity,
    val entries: List<ActivationInfo.Value>
) : BaseAdapter() {
    override fun getCount(): Int {
        return entries.size
    }
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = activity.layoutInflater.inflate(
            android.R.layout.simple_spinner_dropdown_item,
            parent, false
        )
        // The platform spinner layouts contain text1, so the non-null assertion holds.
        val button = item.findViewById<TextView>(android.R.id.text1)!!
        button.text = LocalizedStrings.translate(entries[position].text)
        return item
    }
    override fun getItem(position: Int): Any {
        // A position outside entries throws IndexOutOfBoundsException.
        return entries[position]
    }
    override fun getItemId(position: Int): Long {
        // Item ids are positions, so they stay stable only while entries is unchanged.
        return position.toLong()
    }
    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val item = activity.layoutInflater.inflate(
            android.R.layout.simple_spinner_item,
            parent, false
        )
        val button = item.findViewById<TextView>(android.R.id.text1)!!
        button.text = LocalizedStrings.translate(entries[position].text)
        return item
    }
}
