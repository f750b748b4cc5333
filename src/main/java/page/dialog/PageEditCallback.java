/*
 * Single-method callback that receives a t6_2 value through onPageEdited.
 */
package page.dialog;

import com.pspdfkit.internal.t6_2;

public interface PageEditCallback {
    void onPageEdited(t6_2 page);
}
