/*
 * Annotation-processing task for printing: flatten true selects PRINT mode and false selects
 * DELETE. The annotation list and a fixed StringTable entry pass to the superclass.
 */
package print;

import com.pspdfkit.document.processor.PdfProcessorTask$AnnotationProcessingMode;

import text.StringTable;

import java.util.List;

import tasks.AnnotationProcessingTask;

public final class PrintProcessorTask extends AnnotationProcessingTask {
    public PrintProcessorTask(List annotations, boolean flatten) {
        super(flatten ? PdfProcessorTask$AnnotationProcessingMode.PRINT : PdfProcessorTask$AnnotationProcessingMode.DELETE, annotations, StringTable.get(4181));
    }
}
