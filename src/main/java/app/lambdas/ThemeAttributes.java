/*
 * Holds three static arrays of attribute ids, each in ascending order, with no other members.
 * Every entry of buttonAttrs also appears in textAttrs.
 */
package app.lambdas;

public abstract class ThemeAttributes {
    public static final int[] themeAttrs = {16842901, 16842904, 16842965, 16843014, 16843087, 16843173, 16843782,
            16843958, 2130968789, 2130968871, 2130969060, 2130969399, 2130969883};
    public static final int[] buttonAttrs = {2130969095, 2130969096, 2130969867, 2130970004, 2130970033};
    public static final int[] textAttrs = {16843296, 16843364, 2130969040, 2130969084, 2130969086, 2130969095,
            2130969096, 2130969324, 2130969344, 2130969867, 2130970004, 2130970033};

}
