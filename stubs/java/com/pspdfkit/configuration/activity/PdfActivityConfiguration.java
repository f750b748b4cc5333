/*
 * Wraps a document configuration and saves it as one nested parcelable; the Builder ignores its
 * context and builds from a fresh a_2, so it always yields that class's defaults.
 */
package com.pspdfkit.configuration.activity;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.configuration.a_2;

/** Stand-in for the PDF SDK (no registry here serves it): how the viewer screen shows a document, i.e. its
 * document configuration; saved with the screen's state.
 */
public final class PdfActivityConfiguration implements Parcelable {
    public final PdfConfiguration configuration;

    PdfActivityConfiguration(PdfConfiguration configuration) {
        this.configuration = configuration;
    }

    public PdfConfiguration getConfiguration() {
        return configuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable(configuration, flags);
    }

    public static final Creator<PdfActivityConfiguration> CREATOR = new Creator<PdfActivityConfiguration>() {
        @Override
        public PdfActivityConfiguration createFromParcel(Parcel in) {
            return new PdfActivityConfiguration(in.readParcelable(PdfConfiguration.class.getClassLoader()));
        }

        @Override
        public PdfActivityConfiguration[] newArray(int size) {
            return new PdfActivityConfiguration[size];
        }
    };

    /** Builds the default configuration. */
    public static final class Builder {
        private final a_2 configuration = new a_2();

        public Builder(Context context) {
        }

        public PdfActivityConfiguration build() {
            return new PdfActivityConfiguration(configuration.a());
        }
    }
}
