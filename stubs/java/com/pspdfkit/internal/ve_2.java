package com.pspdfkit.internal;

import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the PDF SDK (no registry here serves it): a set of listeners that may be added and removed while
 * they are being notified.
 */
public class ve_2<T> extends CopyOnWriteArrayList<T> {
}
