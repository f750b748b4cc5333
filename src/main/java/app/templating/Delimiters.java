package app.templating;

/**
 * The tag delimiters a template is parsed with: one or two opening and closing characters (a
 * second character of 0 means none); {{ and }} until a {{=a b=}} tag changes them.
 */
public final class Delimiters {
    public char openFirst = '{';
    public char openSecond = '{';
    public char closeFirst = '}';
    public char closeSecond = '}';

    public static String invalidDelimiterMessage(String spec) {
        return "Invalid delimiter configuration '" + spec + "'. Must be of the form {{=1 2=}} or {{=12 34=}} where 1, 2, 3 and 4 are delimiter chars.";
    }
}
