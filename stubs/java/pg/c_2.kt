/** Stand-in for the PDF SDK (no registry here serves it): the annotation base type under its shrunk name. */
package pg

typealias c_2 = com.pspdfkit.annotations.Annotation
