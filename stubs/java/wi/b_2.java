package wi;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of the annotation editing mode. */
public interface b_2 {
}
