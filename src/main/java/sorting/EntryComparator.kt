package sorting

import com.prirero.android.models.ActivationInfo

/** Orders the email form's entries (key to field) by the field's order; [kind] 6 is that form. */
class EntryComparator(private val kind: Int) : Comparator<Pair<String, ActivationInfo.Field>> {
    override fun compare(a: Pair<String, ActivationInfo.Field>, b: Pair<String, ActivationInfo.Field>): Int =
        a.second.order.compareTo(b.second.order)
}
