package wh;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of a document's annotations. */
public interface a_2 {
}
