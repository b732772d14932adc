/*
 * Holds two int arrays and the positions used to index into them. firstIndex and secondIndex index
 * primaryAttrIds. thirdIndex through ninthIndex index secondaryAttrIds, counting up from zero in
 * that array.
 */
package app.styles;

public final class StyleableIds {
    public static final int[] primaryAttrIds = {2130969099, 2130969430};
    public static final int firstIndex = 0;
    public static final int secondIndex = 1;
    public static final int[] secondaryAttrIds = {16842931, 2130969108, 2130969109, 2130969110, 2130969155, 2130969164, 2130969165};
    public static final int thirdIndex = 0;
    public static final int fourthIndex = 1;
    public static final int fifthIndex = 2;
    public static final int sixthIndex = 3;
    public static final int seventhIndex = 4;
    public static final int eighthIndex = 5;
    public static final int ninthIndex = 6;
}
