/*
 * Holds one hd_2 controller, built in the constructor from this holder, the card block data and
 * the native layer. The holder is passed to hd_2 before layerController is assigned.
 */
package instant.layer;

import com.pspdfkit.instant.internal.jni.NativeServerDocumentLayer;
import com.pspdfkit.internal.hd_2;

public final class LayerHolder {
    public final hd_2 layerController;

    public LayerHolder(CardBlockData2 cardBlockData2, NativeServerDocumentLayer nativeServerDocumentLayer) {
        this.layerController = new hd_2(this, cardBlockData2, nativeServerDocumentLayer);
    }
}
