package wi;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of the text selection mode. */
public interface i_2 {
}
