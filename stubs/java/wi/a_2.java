package wi;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of the annotation creation mode. */
public interface a_2 {
}
