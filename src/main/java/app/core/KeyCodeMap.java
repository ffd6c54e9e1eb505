/*
 * Static lookup table of 51 int-to-int pairs, filled once when the class is initialised; the
 * abstract class exists only to carry this table.
 */
package app.core;

import android.util.SparseIntArray;

public abstract class KeyCodeMap {
    /**
     * The keys 0 and 39 through 88 map one-to-one onto the values 1 through 51. A get that returns
     * 0, SparseIntArray's default for a missing key, therefore always means the key is absent.
     */
    public static final SparseIntArray mappings = new SparseIntArray();

    static {
        mappings.append(63, 8);
        mappings.append(64, 9);
        mappings.append(66, 10);
        mappings.append(67, 11);
        mappings.append(73, 12);
        mappings.append(72, 13);
        mappings.append(45, 14);
        mappings.append(44, 15);
        mappings.append(42, 16);
        mappings.append(46, 2);
        mappings.append(48, 3);
        mappings.append(47, 4);
        mappings.append(81, 49);
        mappings.append(82, 50);
        mappings.append(52, 5);
        mappings.append(53, 6);
        mappings.append(54, 7);
        mappings.append(0, 1);
        mappings.append(68, 17);
        mappings.append(69, 18);
        mappings.append(51, 19);
        mappings.append(50, 20);
        mappings.append(85, 21);
        mappings.append(88, 22);
        mappings.append(86, 23);
        mappings.append(83, 24);
        mappings.append(87, 25);
        mappings.append(84, 26);
        mappings.append(59, 29);
        mappings.append(74, 30);
        mappings.append(49, 44);
        mappings.append(61, 45);
        mappings.append(76, 46);
        mappings.append(60, 47);
        mappings.append(75, 48);
        mappings.append(40, 27);
        mappings.append(39, 28);
        mappings.append(77, 31);
        mappings.append(55, 32);
        mappings.append(79, 33);
        mappings.append(78, 34);
        mappings.append(80, 35);
        mappings.append(57, 36);
        mappings.append(56, 37);
        mappings.append(58, 38);
        mappings.append(62, 39);
        mappings.append(71, 40);
        mappings.append(65, 41);
        mappings.append(43, 42);
        mappings.append(41, 43);
        mappings.append(70, 51);
    }
}
