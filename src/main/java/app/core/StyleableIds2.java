/*
 * Holds thirteen fixed int arrays as static constants, all assigned once in the static initializer
 * when the class loads; attrsA, attrsB, attrsD and attrsF are empty.
 */
package app.core;

public abstract class StyleableIds2 {
    public static final int[] attrsA;
    public static final int[] attrsB;
    public static final int[] attrsC;
    public static final int[] attrsD;
    public static final int[] attrsE;
    public static final int[] attrsF;
    public static final int[] attrsG;
    public static final int[] attrsH;
    public static final int[] attrsI;
    public static final int[] attrsJ;
    public static final int[] attrsK;
    public static final int[] attrsL;
    public static final int[] attrsM;

    static {
        // Each array's contents and order are fixed here. Code that reads an array by index
        // depends on where each value sits, so reordering entries changes what an index returns.
        int[] values = new int[]{};
        attrsF = values;
        values = new int[]{2130968630, 2130968631, 2130968633, 2130968899, 2130968900, 2130968901, 2130969279};
        attrsC = values;
        values = new int[]{2130969278};
        attrsE = values;
        values = new int[]{};
        attrsB = values;
        values = new int[]{};
        attrsD = values;
        values = new int[]{};
        attrsA = values;
        // The remaining arrays are assigned directly without the shared temporary, with the same
        // effect.
        attrsM = new int[]{2130968811, 2130969379};
        attrsL = new int[]{16843073, 16843160, 16843746, 2130969281};
        attrsK = new int[]{2130969513, 2130969514, 2130969515, 2130969516};
        attrsJ = new int[]{2130969307, 2130969484, 2130969486, 2130969487, 2130969488};
        attrsI = new int[]{2130969120, 2130969280};
        attrsH = new int[]{2130969380, 2130969497};
        attrsG = new int[]{16843583, 16843584, 2130968867};
    }
}
