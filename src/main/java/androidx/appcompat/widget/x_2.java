package androidx.appcompat.widget;

import app.barcode.CaptureSettings;

/**
 * The values a barcode-capture context is created with for a licence key: the key (a), external id
 * (b), device name (c), framework name (d) and version (e), and the context settings (f).
 */
public final class x_2 {
    public final Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e = "";
    public Object f = new CaptureSettings();

    public x_2(String licenseKey) {
        this.a = licenseKey;
    }
}
