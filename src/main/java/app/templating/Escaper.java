/*
 * Turns raw text into its escaped form for variable output.
 */
package app.templating;

public interface Escaper {

    String escape(String data);
}
