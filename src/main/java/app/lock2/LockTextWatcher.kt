/*
 * Spins the lock fragment's circle on every text change; the before and after callbacks do
 * nothing.
 */
package app.lock2

import android.text.Editable
import android.text.TextWatcher
import com.prirero.android.lock.app.show.ShowLockFragment

class LockTextWatcher(private val fragment: ShowLockFragment) : TextWatcher
{

  override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
  {
    fragment.spinCircle()
  }

  override fun afterTextChanged(s: Editable)
  {

  }

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int)
  {

  }

}
