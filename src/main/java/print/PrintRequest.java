/*
 * Holds the document and processor task for one print job; this sole constructor always leaves
 * config null.
 */
package print;

import documents.Document;

import processing.ProcessorConfiguration;

public final class PrintRequest {
    public final Document document;
    public final PrintProcessorTask listener;
    public final ProcessorConfiguration config;

    public PrintRequest(Document document, PrintProcessorTask listener) {
        this.document = document;
        this.listener = listener;
        this.config = null;
    }
}
