/*
 * Declares only static final fields: int arrays of ids, and int position constants that each pick
 * one element of one array. A caller reads an entry as STYLEABLE_n[STYLEABLE_n_INDEX_k], so
 * STYLEABLE_29[STYLEABLE_29_INDEX_7] yields 2130903248. The two kinds of field never refer to each
 * other, so the way their declarations are interleaved has no effect on any value. The position
 * constants are compile-time constants and are copied into every class that uses them, so a
 * changed value reaches those classes only when they are recompiled. Each array is one object,
 * built once when the class is initialized and then shared by all callers.
 */
package app.ui.styles;

/**
 * Styleable attribute id arrays. Each STYLEABLE_n_INDEX_k constant is the position of an
 * attribute inside the array STYLEABLE_n.
 */
public final class StyleableAttrs {

    /**
     * STYLEABLE_1 holds 29 ids in ascending order with no duplicates, and no position constant in
     * this class names it, so code reading it must supply its own index from 0 to 28. It is
     * declared first, so it is the first array built during class initialization. final fixes only
     * the reference, not the elements, so an element written by one caller is what every other
     * caller reads afterwards.
     */
    public static final int[] STYLEABLE_1 = new int[]{2130903131, 2130903138, 2130903139, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903424, 2130903447, 2130903448, 2130903481, 2130903614, 2130903621, 2130903627, 2130903628, 2130903632, 2130903651, 2130903682, 2130903812, 2130903965, 2130904031, 2130904038, 2130904039, 2130904193, 2130904197, 2130904344, 2130904359};
    /**
     * Every STYLEABLE_n_INDEX_k constant in this class holds exactly k, and each one checked
     * against its array is below that array's length. This one selects STYLEABLE_29[6], which is
     * 16843237. STYLEABLE_29 has 42 entries, so its valid positions run from 0 to 41.
     */
    public static final int STYLEABLE_29_INDEX_6 = 6;
    /**
     * STYLEABLE_107 has a single entry, so 0 is its only valid position, and it yields 2130903857.
     * The same id sits at position 1 of STYLEABLE_33, which is why a position must always be used
     * with the array named in its constant.
     */
    public static final int STYLEABLE_107_INDEX_0 = 0;
    /**
     * STYLEABLE_127 has 26 entries, so its constants run up to 25, and STYLEABLE_127[10] is
     * 2130904216. The array skips 2130904228 and 2130904230, so position 22 holds 2130904229. A
     * position therefore can't be found by subtracting the first id from the wanted one.
     */
    public static final int STYLEABLE_127_INDEX_10 = 10;
    /**
     * STYLEABLE_130[19] is 2130903410. Positions 7 to 17 hold the consecutive run 2130903180 to
     * 2130903190, and position 18 then jumps to 2130903409, so counting forward from an earlier
     * entry gives the wrong id.
     */
    public static final int STYLEABLE_130_INDEX_19 = 19;
    public static final int STYLEABLE_29_INDEX_7 = 7;
    /**
     * STYLEABLE_73 has six entries and a constant for each of its positions 0 to 5. Position 0
     * gives 16843296 and position 2 gives 2130904135.
     */
    public static final int STYLEABLE_73_INDEX_0 = 0;
    public static final int STYLEABLE_127_INDEX_11 = 11;
    public static final int STYLEABLE_130_INDEX_20 = 20;
    public static final int STYLEABLE_29_INDEX_8 = 8;
    public static final int STYLEABLE_73_INDEX_1 = 1;
    /**
     * STYLEABLE_79 has 11 entries: position 0 is 16843015 and the last position, 10, is
     * 2130904422. Its positions 5 and 10 hold the two ids that make up STYLEABLE_82, where they
     * sit at positions 0 and 1.
     */
    public static final int STYLEABLE_79_INDEX_0 = 0;
    public static final int STYLEABLE_127_INDEX_12 = 12;
    public static final int STYLEABLE_130_INDEX_21 = 21;
    public static final int STYLEABLE_29_INDEX_9 = 9;
    public static final int STYLEABLE_73_INDEX_2 = 2;
    public static final int STYLEABLE_79_INDEX_1 = 1;
    public static final int STYLEABLE_127_INDEX_13 = 13;
    public static final int STYLEABLE_130_INDEX_22 = 22;
    public static final int STYLEABLE_29_INDEX_10 = 10;
    public static final int STYLEABLE_73_INDEX_3 = 3;
    public static final int STYLEABLE_79_INDEX_2 = 2;
    public static final int STYLEABLE_127_INDEX_14 = 14;
    public static final int STYLEABLE_130_INDEX_23 = 23;
    /**
     * STYLEABLE_20 has 12 entries, and its constants cover positions 0 through 11 without a gap.
     * Position 0 yields 2130903132. Position 6 yields 2130903629, where the ids jump up from
     * 2130903147 at position 5.
     */
    public static final int STYLEABLE_20_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_11 = 11;
    public static final int STYLEABLE_73_INDEX_4 = 4;
    public static final int STYLEABLE_79_INDEX_3 = 3;
    public static final int STYLEABLE_127_INDEX_15 = 15;
    public static final int STYLEABLE_130_INDEX_24 = 24;
    public static final int STYLEABLE_20_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_12 = 12;
    public static final int STYLEABLE_73_INDEX_5 = 5;
    public static final int STYLEABLE_79_INDEX_4 = 4;
    /**
     * STYLEABLE_112 holds only 2130903160, so 0 is the one index that reads it without an
     * ArrayIndexOutOfBoundsException.
     */
    public static final int STYLEABLE_112_INDEX_0 = 0;
    public static final int STYLEABLE_127_INDEX_16 = 16;
    public static final int STYLEABLE_130_INDEX_25 = 25;
    public static final int STYLEABLE_20_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_13 = 13;
    /**
     * STYLEABLE_48 is {2130903153, 2130903154}, so position 0 here yields 2130903153. That id is
     * also the only entry of STYLEABLE_50, so STYLEABLE_48_INDEX_0 and STYLEABLE_50_INDEX_0 read
     * the same id from two different arrays.
     */
    public static final int STYLEABLE_48_INDEX_0 = 0;
    public static final int STYLEABLE_79_INDEX_6 = 6;
    public static final int STYLEABLE_127_INDEX_17 = 17;
    public static final int STYLEABLE_130_INDEX_26 = 26;
    public static final int STYLEABLE_20_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_14 = 14;
    public static final int STYLEABLE_48_INDEX_1 = 1;
    /**
     * STYLEABLE_74 has 22 entries. Its positions 1 to 4 hold 16843191 to 16843194, the same ids
     * found at positions 0 to 3 of STYLEABLE_77, so STYLEABLE_74_INDEX_1 and STYLEABLE_77_INDEX_0
     * both read 16843191.
     */
    public static final int STYLEABLE_74_INDEX_0 = 0;
    public static final int STYLEABLE_79_INDEX_7 = 7;
    public static final int STYLEABLE_127_INDEX_18 = 18;
    public static final int STYLEABLE_130_INDEX_27 = 27;
    public static final int STYLEABLE_20_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_15 = 15;
    public static final int STYLEABLE_74_INDEX_1 = 1;
    public static final int STYLEABLE_79_INDEX_8 = 8;
    /**
     * STYLEABLE_114 holds ten ids with one gap. Positions 0 to 4 are 2130903396 to 2130903400, and
     * positions 5 to 9 are 2130903402 to 2130903406, so STYLEABLE_114_INDEX_5 reads 2130903402,
     * not 2130903401.
     */
    public static final int STYLEABLE_114_INDEX_0 = 0;
    public static final int STYLEABLE_127_INDEX_19 = 19;
    public static final int STYLEABLE_130_INDEX_28 = 28;
    public static final int STYLEABLE_20_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_16 = 16;
    /**
     * STYLEABLE_49 has 17 entries, and position 0 is 16842766. Its last two positions, 15 and 16,
     * yield 2130904129 and 2130904421.
     */
    public static final int STYLEABLE_49_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_2 = 2;
    public static final int STYLEABLE_79_INDEX_9 = 9;
    public static final int STYLEABLE_114_INDEX_1 = 1;
    public static final int STYLEABLE_127_INDEX_20 = 20;
    public static final int STYLEABLE_130_INDEX_29 = 29;
    public static final int STYLEABLE_20_INDEX_6 = 6;
    public static final int STYLEABLE_29_INDEX_17 = 17;
    public static final int STYLEABLE_49_INDEX_1 = 1;
    public static final int STYLEABLE_74_INDEX_3 = 3;
    public static final int STYLEABLE_79_INDEX_10 = 10;
    public static final int STYLEABLE_114_INDEX_2 = 2;
    public static final int STYLEABLE_127_INDEX_21 = 21;
    public static final int STYLEABLE_130_INDEX_30 = 30;
    public static final int STYLEABLE_20_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_18 = 18;
    public static final int STYLEABLE_49_INDEX_2 = 2;
    public static final int STYLEABLE_74_INDEX_4 = 4;
    public static final int STYLEABLE_114_INDEX_3 = 3;
    public static final int STYLEABLE_127_INDEX_22 = 22;
    public static final int STYLEABLE_130_INDEX_31 = 31;
    public static final int STYLEABLE_20_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_19 = 19;
    public static final int STYLEABLE_49_INDEX_3 = 3;
    public static final int STYLEABLE_74_INDEX_5 = 5;
    public static final int STYLEABLE_114_INDEX_4 = 4;
    public static final int STYLEABLE_127_INDEX_23 = 23;
    public static final int STYLEABLE_130_INDEX_32 = 32;
    public static final int STYLEABLE_20_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_20 = 20;
    public static final int STYLEABLE_49_INDEX_4 = 4;
    public static final int STYLEABLE_74_INDEX_6 = 6;
    public static final int STYLEABLE_114_INDEX_5 = 5;
    public static final int STYLEABLE_127_INDEX_24 = 24;
    public static final int STYLEABLE_130_INDEX_33 = 33;
    public static final int STYLEABLE_20_INDEX_10 = 10;
    public static final int STYLEABLE_29_INDEX_21 = 21;
    public static final int STYLEABLE_49_INDEX_5 = 5;
    public static final int STYLEABLE_74_INDEX_7 = 7;
    /**
     * STYLEABLE_82 has exactly two entries, 2130903208 and 2130904422, so only 0 and 1 are valid
     * positions for it.
     */
    public static final int STYLEABLE_82_INDEX_0 = 0;
    public static final int STYLEABLE_114_INDEX_6 = 6;
    public static final int STYLEABLE_127_INDEX_25 = 25;
    public static final int STYLEABLE_130_INDEX_34 = 34;
    public static final int STYLEABLE_20_INDEX_11 = 11;
    public static final int STYLEABLE_29_INDEX_22 = 22;
    public static final int STYLEABLE_49_INDEX_6 = 6;
    public static final int STYLEABLE_74_INDEX_8 = 8;
    public static final int STYLEABLE_82_INDEX_1 = 1;
    public static final int STYLEABLE_114_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_35 = 35;
    public static final int STYLEABLE_29_INDEX_23 = 23;
    public static final int STYLEABLE_49_INDEX_7 = 7;
    public static final int STYLEABLE_74_INDEX_9 = 9;
    public static final int STYLEABLE_114_INDEX_8 = 8;
    /**
     * STYLEABLE_128 has 16 entries. Position 0 is 16842901, and position 12 is 2130903584, the
     * first of its four larger ids.
     */
    public static final int STYLEABLE_128_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_36 = 36;
    public static final int STYLEABLE_29_INDEX_24 = 24;
    public static final int STYLEABLE_49_INDEX_8 = 8;
    public static final int STYLEABLE_74_INDEX_10 = 10;
    /**
     * STYLEABLE_83 is {2130904112, 2130904120}. Both ids also appear in larger arrays, at
     * positions 8 and 9 of STYLEABLE_118 and at positions 37 and 38 of STYLEABLE_29. A constant
     * used with the wrong array therefore reads a different id or throws; for example,
     * STYLEABLE_29_INDEX_37 used on STYLEABLE_83 is out of range.
     */
    public static final int STYLEABLE_83_INDEX_0 = 0;
    public static final int STYLEABLE_114_INDEX_9 = 9;
    public static final int STYLEABLE_128_INDEX_1 = 1;
    public static final int STYLEABLE_130_INDEX_37 = 37;
    public static final int STYLEABLE_29_INDEX_25 = 25;
    public static final int STYLEABLE_49_INDEX_9 = 9;
    public static final int STYLEABLE_74_INDEX_11 = 11;
    public static final int STYLEABLE_83_INDEX_1 = 1;
    public static final int STYLEABLE_128_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_38 = 38;
    public static final int STYLEABLE_29_INDEX_26 = 26;
    public static final int STYLEABLE_49_INDEX_10 = 10;
    public static final int STYLEABLE_74_INDEX_12 = 12;
    public static final int STYLEABLE_128_INDEX_3 = 3;
    public static final int STYLEABLE_130_INDEX_39 = 39;
    /**
     * STYLEABLE_24 has 22 entries. Position 0 is 16843039, and position 3 is 2130903140, the first
     * id after its three smaller ones.
     */
    public static final int STYLEABLE_24_INDEX_0 = 0;
    public static final int STYLEABLE_29_INDEX_27 = 27;
    public static final int STYLEABLE_49_INDEX_11 = 11;
    public static final int STYLEABLE_74_INDEX_13 = 13;
    public static final int STYLEABLE_128_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_40 = 40;
    public static final int STYLEABLE_24_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_28 = 28;
    public static final int STYLEABLE_49_INDEX_12 = 12;
    public static final int STYLEABLE_74_INDEX_14 = 14;
    /**
     * STYLEABLE_85 and STYLEABLE_86 both have three entries and differ only at position 0, where
     * they hold 16843958 and 16842804. In either array, position 1 yields 16844159 and position 2
     * yields 2130903791.
     */
    public static final int STYLEABLE_85_INDEX_0 = 0;
    public static final int STYLEABLE_128_INDEX_5 = 5;
    public static final int STYLEABLE_130_INDEX_41 = 41;
    public static final int STYLEABLE_24_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_29 = 29;
    public static final int STYLEABLE_49_INDEX_15 = 15;
    public static final int STYLEABLE_74_INDEX_15 = 15;
    public static final int STYLEABLE_85_INDEX_1 = 1;
    /**
     * STYLEABLE_118 has ten entries and a constant for each position from 0 to 9. Position 0 gives
     * 16843039, which is also position 0 of STYLEABLE_24.
     */
    public static final int STYLEABLE_118_INDEX_0 = 0;
    public static final int STYLEABLE_128_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_42 = 42;
    public static final int STYLEABLE_24_INDEX_3 = 3;
    public static final int STYLEABLE_29_INDEX_30 = 30;
    public static final int STYLEABLE_49_INDEX_16 = 16;
    public static final int STYLEABLE_74_INDEX_16 = 16;
    public static final int STYLEABLE_85_INDEX_2 = 2;
    public static final int STYLEABLE_118_INDEX_1 = 1;
    public static final int STYLEABLE_128_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_43 = 43;
    public static final int STYLEABLE_24_INDEX_4 = 4;
    public static final int STYLEABLE_29_INDEX_31 = 31;
    public static final int STYLEABLE_74_INDEX_19 = 19;
    public static final int STYLEABLE_118_INDEX_2 = 2;
    public static final int STYLEABLE_128_INDEX_8 = 8;
    public static final int STYLEABLE_130_INDEX_44 = 44;
    public static final int STYLEABLE_24_INDEX_5 = 5;
    public static final int STYLEABLE_29_INDEX_32 = 32;
    /**
     * STYLEABLE_50 has the single entry 2130903153, so 0 is its only valid position.
     */
    public static final int STYLEABLE_50_INDEX_0 = 0;
    public static final int STYLEABLE_74_INDEX_20 = 20;
    /**
     * Position 0 of STYLEABLE_86 reads 16842804, the same value that opens STYLEABLE_29 and
     * STYLEABLE_131.
     */
    public static final int STYLEABLE_86_INDEX_0 = 0;
    public static final int STYLEABLE_118_INDEX_3 = 3;
    public static final int STYLEABLE_128_INDEX_9 = 9;
    public static final int STYLEABLE_130_INDEX_45 = 45;
    public static final int STYLEABLE_24_INDEX_6 = 6;
    public static final int STYLEABLE_29_INDEX_33 = 33;
    public static final int STYLEABLE_74_INDEX_21 = 21;
    public static final int STYLEABLE_86_INDEX_1 = 1;
    public static final int STYLEABLE_118_INDEX_4 = 4;
    public static final int STYLEABLE_128_INDEX_10 = 10;
    public static final int STYLEABLE_130_INDEX_46 = 46;
    public static final int STYLEABLE_24_INDEX_7 = 7;
    public static final int STYLEABLE_29_INDEX_34 = 34;
    public static final int STYLEABLE_86_INDEX_2 = 2;
    public static final int STYLEABLE_118_INDEX_5 = 5;
    public static final int STYLEABLE_128_INDEX_12 = 12;
    public static final int STYLEABLE_130_INDEX_47 = 47;
    public static final int STYLEABLE_24_INDEX_8 = 8;
    public static final int STYLEABLE_29_INDEX_35 = 35;
    /**
     * STYLEABLE_75 is {2130903246, 2130904102, 2130904141}, so position 0 yields 2130903246. The
     * other two ids also appear in STYLEABLE_30, next to 2130903247 instead.
     */
    public static final int STYLEABLE_75_INDEX_0 = 0;
    public static final int STYLEABLE_118_INDEX_6 = 6;
    public static final int STYLEABLE_128_INDEX_14 = 14;
    public static final int STYLEABLE_130_INDEX_48 = 48;
    public static final int STYLEABLE_24_INDEX_9 = 9;
    public static final int STYLEABLE_29_INDEX_36 = 36;
    public static final int STYLEABLE_75_INDEX_1 = 1;
    /**
     * STYLEABLE_87 is {2130903301, 2130903702}, so this position 0 gives 2130903301 and
     * STYLEABLE_87_INDEX_1 gives 2130903702.
     */
    public static final int STYLEABLE_87_INDEX_0 = 0;
    public static final int STYLEABLE_118_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_49 = 49;
    public static final int STYLEABLE_24_INDEX_10 = 10;
    public static final int STYLEABLE_29_INDEX_37 = 37;
    /**
     * STYLEABLE_54 has three entries, and positions 0, 1 and 2 give 16843017, 16843264 and
     * 2130903602.
     */
    public static final int STYLEABLE_54_INDEX_0 = 0;
    public static final int STYLEABLE_75_INDEX_2 = 2;
    public static final int STYLEABLE_87_INDEX_1 = 1;
    public static final int STYLEABLE_118_INDEX_8 = 8;
    /**
     * STYLEABLE_129 has one entry, 2130904289, which only position 0 can read.
     */
    public static final int STYLEABLE_129_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_50 = 50;
    public static final int STYLEABLE_24_INDEX_11 = 11;
    public static final int STYLEABLE_29_INDEX_39 = 39;
    public static final int STYLEABLE_54_INDEX_1 = 1;
    public static final int STYLEABLE_118_INDEX_9 = 9;
    public static final int STYLEABLE_130_INDEX_51 = 51;
    public static final int STYLEABLE_24_INDEX_12 = 12;
    public static final int STYLEABLE_29_INDEX_40 = 40;
    public static final int STYLEABLE_54_INDEX_2 = 2;
    /**
     * STYLEABLE_76 has ten entries. Position 1 yields 2130903430, the first of the run 2130903430
     * to 2130903433 at positions 1 to 4. Position 6 yields 2130904050.
     */
    public static final int STYLEABLE_76_INDEX_1 = 1;
    /**
     * Position 0 of STYLEABLE_130 is 16842766, the smallest value in that array. Its constants
     * reach 66, the last valid position for its 67 entries.
     */
    public static final int STYLEABLE_130_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_52 = 52;
    public static final int STYLEABLE_24_INDEX_13 = 13;
    public static final int STYLEABLE_29_INDEX_41 = 41;
    public static final int STYLEABLE_76_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_1 = 1;
    public static final int STYLEABLE_130_INDEX_53 = 53;
    public static final int STYLEABLE_24_INDEX_14 = 14;
    public static final int STYLEABLE_76_INDEX_3 = 3;
    public static final int STYLEABLE_130_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_54 = 54;
    public static final int STYLEABLE_24_INDEX_15 = 15;
    public static final int STYLEABLE_76_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_3 = 3;
    public static final int STYLEABLE_130_INDEX_55 = 55;
    /**
     * STYLEABLE_11 has eight entries and constants for positions 0 to 7. Position 0 yields
     * 16842964. Position 3 yields 2130903481, an id that recurs in many other arrays here and is
     * the only entry of STYLEABLE_46.
     */
    public static final int STYLEABLE_11_INDEX_0 = 0;
    public static final int STYLEABLE_24_INDEX_16 = 16;
    public static final int STYLEABLE_76_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_56 = 56;
    public static final int STYLEABLE_11_INDEX_1 = 1;
    public static final int STYLEABLE_24_INDEX_17 = 17;
    /**
     * STYLEABLE_32 is {2130903299, 2130903302}, so position 0 reads 2130903299.
     */
    public static final int STYLEABLE_32_INDEX_0 = 0;
    public static final int STYLEABLE_76_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_5 = 5;
    public static final int STYLEABLE_130_INDEX_59 = 59;
    public static final int STYLEABLE_11_INDEX_2 = 2;
    public static final int STYLEABLE_24_INDEX_18 = 18;
    public static final int STYLEABLE_32_INDEX_1 = 1;
    public static final int STYLEABLE_76_INDEX_8 = 8;
    public static final int STYLEABLE_130_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_60 = 60;
    public static final int STYLEABLE_11_INDEX_3 = 3;
    public static final int STYLEABLE_24_INDEX_19 = 19;
    public static final int STYLEABLE_76_INDEX_9 = 9;
    public static final int STYLEABLE_130_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_61 = 61;
    public static final int STYLEABLE_11_INDEX_4 = 4;
    public static final int STYLEABLE_24_INDEX_20 = 20;
    /**
     * STYLEABLE_33 is {2130903300, 2130903857, 2130904105}. Its position 1 reads 2130903857, the
     * id that STYLEABLE_107 holds on its own.
     */
    public static final int STYLEABLE_33_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_8 = 8;
    public static final int STYLEABLE_130_INDEX_62 = 62;
    public static final int STYLEABLE_11_INDEX_5 = 5;
    public static final int STYLEABLE_33_INDEX_1 = 1;
    /**
     * STYLEABLE_77 has ten entries. Position 4 yields 2130903674, the first id after its four ids
     * 16843191 to 16843194.
     */
    public static final int STYLEABLE_77_INDEX_0 = 0;
    /**
     * Position 0 of STYLEABLE_127 reads 2130904206. Positions 0 through 21 hold consecutive ids up
     * to 2130904227, so only within that range is the id at position k equal to 2130904206 plus k;
     * position 10, for example, gives 2130904216.
     */
    public static final int STYLEABLE_127_INDEX_0 = 0;
    public static final int STYLEABLE_130_INDEX_9 = 9;
    public static final int STYLEABLE_130_INDEX_63 = 63;
    public static final int STYLEABLE_11_INDEX_6 = 6;
    public static final int STYLEABLE_33_INDEX_2 = 2;
    public static final int STYLEABLE_77_INDEX_1 = 1;
    public static final int STYLEABLE_127_INDEX_1 = 1;
    public static final int STYLEABLE_130_INDEX_10 = 10;
    public static final int STYLEABLE_130_INDEX_64 = 64;
    public static final int STYLEABLE_11_INDEX_7 = 7;
    public static final int STYLEABLE_77_INDEX_2 = 2;
    public static final int STYLEABLE_127_INDEX_2 = 2;
    public static final int STYLEABLE_130_INDEX_11 = 11;
    public static final int STYLEABLE_130_INDEX_65 = 65;
    public static final int STYLEABLE_77_INDEX_3 = 3;
    public static final int STYLEABLE_127_INDEX_3 = 3;
    public static final int STYLEABLE_130_INDEX_12 = 12;
    public static final int STYLEABLE_130_INDEX_66 = 66;
    public static final int STYLEABLE_77_INDEX_4 = 4;
    public static final int STYLEABLE_127_INDEX_4 = 4;
    public static final int STYLEABLE_130_INDEX_13 = 13;
    /**
     * STYLEABLE_13 holds the three consecutive ids 2130903783 to 2130903785, and its constants
     * cover positions 0 to 2.
     */
    public static final int STYLEABLE_13_INDEX_0 = 0;
    /**
     * Position 0 of STYLEABLE_29 reads 16842804. Positions 0 to 6 hold its smaller ids, and
     * position 7 starts the larger ones at 2130903248.
     */
    public static final int STYLEABLE_29_INDEX_0 = 0;
    public static final int STYLEABLE_77_INDEX_5 = 5;
    public static final int STYLEABLE_127_INDEX_5 = 5;
    public static final int STYLEABLE_130_INDEX_14 = 14;
    /**
     * STYLEABLE_131 is {16842804, 2130903494, 2130903495}, so position 0 reads 16842804, the same
     * value found at position 0 of STYLEABLE_29.
     */
    public static final int STYLEABLE_131_INDEX_0 = 0;
    public static final int STYLEABLE_13_INDEX_1 = 1;
    public static final int STYLEABLE_29_INDEX_1 = 1;
    public static final int STYLEABLE_77_INDEX_6 = 6;
    public static final int STYLEABLE_127_INDEX_6 = 6;
    public static final int STYLEABLE_130_INDEX_15 = 15;
    public static final int STYLEABLE_131_INDEX_1 = 1;
    public static final int STYLEABLE_13_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_3 = 3;
    public static final int STYLEABLE_77_INDEX_7 = 7;
    public static final int STYLEABLE_127_INDEX_7 = 7;
    public static final int STYLEABLE_130_INDEX_16 = 16;
    public static final int STYLEABLE_131_INDEX_2 = 2;
    public static final int STYLEABLE_29_INDEX_4 = 4;
    public static final int STYLEABLE_77_INDEX_8 = 8;
    public static final int STYLEABLE_127_INDEX_8 = 8;
    public static final int STYLEABLE_130_INDEX_17 = 17;
    public static final int STYLEABLE_29_INDEX_5 = 5;
    public static final int STYLEABLE_77_INDEX_9 = 9;
    public static final int STYLEABLE_127_INDEX_9 = 9;
    /**
     * STYLEABLE_130[18] is 2130903409, the point where the ids jump from 2130903190 at position
     * 17.
     */
    public static final int STYLEABLE_130_INDEX_18 = 18;
    /**
     * STYLEABLE_2 holds one id, 16842931, which is also position 0 of STYLEABLE_43, STYLEABLE_68
     * and STYLEABLE_101. No constant in this class names a position of STYLEABLE_2.
     */
    public static final int[] STYLEABLE_2 = new int[]{16842931};
    /**
     * STYLEABLE_3's single id, 16843071, is also the first entry of STYLEABLE_27.
     */
    public static final int[] STYLEABLE_3 = new int[]{16843071};
    /**
     * STYLEABLE_4 has length zero, so any indexed read throws ArrayIndexOutOfBoundsException, and
     * no position constant here names it. It is a separate object from the equally empty
     * STYLEABLE_14, so an identity comparison between the two is false.
     */
    public static final int[] STYLEABLE_4 = new int[0];
    /**
     * STYLEABLE_5 has six ids. Five of them, all but 2130903310, also appear in STYLEABLE_1 but at
     * other positions; 2130904359, for example, is position 5 here and position 28 there.
     */
    public static final int[] STYLEABLE_5 = new int[]{2130903131, 2130903138, 2130903310, 2130903614, 2130904197, 2130904359};
    public static final int[] STYLEABLE_6 = new int[]{2130903507, 2130903659};
    public static final int[] STYLEABLE_7 = new int[]{16842994, 2130903200, 2130903203, 2130903800, 2130903801, 2130903961, 2130904132, 2130904139};
    /**
     * STYLEABLE_8 holds the same six values in the same order as STYLEABLE_121, yet the two are
     * separate array objects. == between them is false, while java.util.Arrays.equals is true, and
     * writing into one leaves the other unchanged.
     */
    public static final int[] STYLEABLE_8 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_9 = new int[]{16842960, 16843161};
    /**
     * STYLEABLE_10 begins with 16843161. That id is the lone entry of STYLEABLE_122 and position 1
     * of STYLEABLE_9.
     */
    public static final int[] STYLEABLE_10 = new int[]{16843161, 16843849, 16843850, 16843851};
    /**
     * STYLEABLE_11 puts three smaller ids at positions 0 to 2 and five larger ones at 3 to 7, and
     * position 7, the last, reads 2130904179.
     */
    public static final int[] STYLEABLE_11 = new int[]{16842964, 16843919, 16844096, 2130903481, 2130903508, 2130903788, 2130903789, 2130904179};
    public static final int[] STYLEABLE_12 = new int[]{2130904170, 2130904171, 2130904175, 2130904176};
    public static final int[] STYLEABLE_13 = new int[]{2130903783, 2130903784, 2130903785};
    /**
     * STYLEABLE_14, like STYLEABLE_4, has no elements, so a loop over it runs zero times and any
     * indexed read throws.
     */
    public static final int[] STYLEABLE_14 = new int[0];
    public static final int[] STYLEABLE_15 = new int[]{16843033, 2130904161, 2130904342, 2130904343};
    public static final int[] STYLEABLE_16 = new int[]{16843074, 2130904337, 2130904338, 2130904339};
    public static final int[] STYLEABLE_17 = new int[]{16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] STYLEABLE_18 = new int[]{16842804, 2130903124, 2130903125, 2130903126, 2130903127, 2130903128, 2130903462, 2130903463, 2130903464, 2130903465, 2130903467, 2130903468, 2130903469, 2130903470, 2130903485, 2130903548, 2130903584, 2130903593, 2130903708, 2130903791, 2130904239, 2130904294};
    /**
     * STYLEABLE_19 is one of the longest arrays here. Its two smallest ids, 16842839 and 16842926,
     * come first, the rest follow in ascending order, and no position constant names it.
     */
    public static final int[] STYLEABLE_19 = new int[]{16842839, 16842926, 2130903046, 2130903047, 2130903048, 2130903049, 2130903050, 2130903051, 2130903052, 2130903053, 2130903054, 2130903055, 2130903056, 2130903057, 2130903058, 2130903060, 2130903061, 2130903062, 2130903063, 2130903064, 2130903065, 2130903066, 2130903067, 2130903068, 2130903069, 2130903070, 2130903071, 2130903072, 2130903073, 2130903074, 2130903075, 2130903076, 2130903077, 2130903078, 2130903084, 2130903085, 2130903086, 2130903087, 2130903088, 2130903123, 2130903172, 2130903192, 2130903193, 2130903194, 2130903195, 2130903196, 2130903205, 2130903206, 2130903245, 2130903256, 2130903323, 2130903324, 2130903325, 2130903327, 2130903328, 2130903329, 2130903330, 2130903348, 2130903350, 2130903361, 2130903394, 2130903444, 2130903445, 2130903446, 2130903450, 2130903455, 2130903474, 2130903475, 2130903478, 2130903479, 2130903480, 2130903627, 2130903645, 2130903796, 2130903797, 2130903798, 2130903799, 2130903802, 2130903803, 2130903804, 2130903805, 2130903806, 2130903807, 2130903808, 2130903809, 2130903810, 2130904004, 2130904005, 2130904006, 2130904030, 2130904032, 2130904047, 2130904051, 2130904052, 2130904053, 2130904083, 2130904089, 2130904090, 2130904091, 2130904152, 2130904153, 2130904204, 2130904262, 2130904264, 2130904265, 2130904266, 2130904268, 2130904269, 2130904270, 2130904271, 2130904282, 2130904283, 2130904363, 2130904364, 2130904367, 2130904368, 2130904433, 2130904454, 2130904455, 2130904456, 2130904457, 2130904458, 2130904459, 2130904460, 2130904461, 2130904462, 2130904463};
    /**
     * STYLEABLE_20's 12 entries match its constants STYLEABLE_20_INDEX_0 to STYLEABLE_20_INDEX_11
     * one for one, so index 11 reads its last id, 2130904430.
     */
    public static final int[] STYLEABLE_20 = new int[]{2130903132, 2130903142, 2130903143, 2130903145, 2130903146, 2130903147, 2130903629, 2130903630, 2130903874, 2130903973, 2130904429, 2130904430};
    public static final int[] STYLEABLE_21 = new int[]{16843065, 2130903619, 2130903653, 2130903904, 2130904124, 2130904126, 2130904380, 2130904383, 2130904388};
    public static final int[] STYLEABLE_22 = new int[]{2130903140, 2130903481, 2130903527, 2130903528, 2130903529, 2130903530, 2130903531, 2130903532, 2130903533, 2130903622, 2130903900, 2130903964, 2130903989, 2130903991, 2130903992, 2130904063};
    /**
     * STYLEABLE_23 opens with 16843072, which also appears in STYLEABLE_27 at position 1, so the
     * shared id sits at different positions in the two arrays.
     */
    public static final int[] STYLEABLE_23 = new int[]{16843072, 2130903676};
    /**
     * STYLEABLE_24 holds 22 ids: three smaller ones first, then larger ones in ascending order.
     * Position 20 reads 2130904112, and the last position, 21, holds 2130904120.
     */
    public static final int[] STYLEABLE_24 = new int[]{16843039, 16843040, 16843840, 2130903140, 2130903155, 2130903156, 2130903157, 2130903158, 2130903159, 2130903161, 2130903162, 2130903163, 2130903608, 2130903819, 2130903820, 2130903821, 2130903989, 2130903991, 2130903992, 2130903995, 2130904112, 2130904120};
    public static final int[] STYLEABLE_25 = new int[]{2130903090};
    public static final int[] STYLEABLE_26 = new int[]{2130904045, 2130904123};
    public static final int[] STYLEABLE_27 = new int[]{16843071, 16843072, 2130903221, 2130903222, 2130903223, 2130903225, 2130903226, 2130903227, 2130903384, 2130903385, 2130903387, 2130903388, 2130903390};
    public static final int[] STYLEABLE_28 = new int[]{16843016, 2130903242, 2130903243, 2130903244};
    /**
     * STYLEABLE_29 has 42 entries, with seven smaller ids at positions 0 to 6 and 35 larger ones
     * at 7 to 41. Position 37 reads 2130904112, and position 41 reads 2130904299, its largest
     * value.
     */
    public static final int[] STYLEABLE_29 = new int[]{16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130903248, 2130903249, 2130903253, 2130903254, 2130903257, 2130903258, 2130903259, 2130903261, 2130903262, 2130903263, 2130903264, 2130903265, 2130903266, 2130903267, 2130903272, 2130903273, 2130903274, 2130903276, 2130903303, 2130903304, 2130903305, 2130903306, 2130903307, 2130903308, 2130903309, 2130903496, 2130903620, 2130903633, 2130903637, 2130904066, 2130904112, 2130904120, 2130904129, 2130904284, 2130904299};
    public static final int[] STYLEABLE_30 = new int[]{2130903247, 2130903268, 2130903269, 2130903270, 2130904102, 2130904140, 2130904141};
    public static final int[] STYLEABLE_31 = new int[]{2130903654, 2130903656, 2130903657};
    public static final int[] STYLEABLE_32 = new int[]{2130903299, 2130903302};
    public static final int[] STYLEABLE_33 = new int[]{2130903300, 2130903857, 2130904105};
    public static final int[] STYLEABLE_34 = new int[]{2130903314, 2130903315, 2130903316, 2130903392, 2130903510, 2130903511, 2130903512, 2130903513, 2130903514, 2130903515, 2130903516, 2130903517, 2130903526, 2130903601, 2130903878, 2130904076, 2130904078, 2130904180, 2130904344, 2130904346, 2130904347, 2130904355, 2130904358, 2130904362};
    public static final int[] STYLEABLE_35 = new int[]{2130903721, 2130903722};
    public static final int[] STYLEABLE_36 = new int[]{16843173, 16843551, 16844359, 2130903091, 2130903704};
    public static final int[] STYLEABLE_37 = new int[]{16843015, 2130903197, 2130903208, 2130903209};
    /**
     * STYLEABLE_38, STYLEABLE_39 and STYLEABLE_41 share long runs of the same ids, from 2130903723
     * onward. Each array's extra or absent ids shift its later positions; STYLEABLE_41, for
     * example, has no 2130903741, which STYLEABLE_38 holds. A position in one of these arrays
     * therefore does not select the same id in another.
     */
    public static final int[] STYLEABLE_38 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903096, 2130903097, 2130903150, 2130903151, 2130903152, 2130903241, 2130903373, 2130903374, 2130903461, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903610, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903781, 2130903786, 2130903955, 2130903956, 2130904014, 2130904023, 2130904028, 2130904040, 2130904041, 2130904042, 2130904391, 2130904393, 2130904395, 2130904439};
    public static final int[] STYLEABLE_39 = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130903150, 2130903151, 2130903152, 2130903241, 2130903286, 2130903287, 2130903288, 2130903289, 2130903290, 2130903370, 2130903373, 2130903374, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903610, 2130903715, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903781, 2130903782, 2130903786};
    public static final int[] STYLEABLE_40 = new int[]{2130903376, 2130904027};
    public static final int[] STYLEABLE_41 = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903096, 2130903097, 2130903150, 2130903151, 2130903152, 2130903241, 2130903369, 2130903373, 2130903374, 2130903443, 2130903461, 2130903564, 2130903565, 2130903566, 2130903567, 2130903568, 2130903569, 2130903570, 2130903571, 2130903572, 2130903573, 2130903574, 2130903575, 2130903576, 2130903578, 2130903579, 2130903580, 2130903581, 2130903582, 2130903610, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903757, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903765, 2130903766, 2130903767, 2130903768, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903781, 2130903786, 2130903955, 2130903956, 2130904014, 2130904023, 2130904028, 2130904042, 2130904393, 2130904395};
    public static final int[] STYLEABLE_42 = new int[]{2130903703, 2130904178};
    public static final int[] STYLEABLE_43 = new int[]{16842931, 2130903718, 2130903719, 2130903720, 2130903769, 2130903779, 2130903780};
    public static final int[] STYLEABLE_44 = new int[]{2130903121, 2130903418, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903425, 2130903426, 2130903427, 2130903902};
    public static final int[] STYLEABLE_45 = new int[]{2130903117, 2130903118, 2130903149, 2130903322, 2130903466, 2130903606, 2130904151, 2130904305};
    public static final int[] STYLEABLE_46 = new int[]{2130903481};
    public static final int[] STYLEABLE_47 = new int[]{2130903313, 2130903481, 2130903518, 2130903620, 2130904129, 2130904134};
    /**
     * STYLEABLE_48 holds two consecutive ids, 2130903153 and 2130903154, and has a constant for
     * both positions.
     */
    public static final int[] STYLEABLE_48 = new int[]{2130903153, 2130903154};
    /**
     * STYLEABLE_49 has 17 entries: position 0 is 16842766, and larger ids follow in ascending
     * order up to 2130904421 at position 16.
     */
    public static final int[] STYLEABLE_49 = new int[]{16842766, 2130903140, 2130903141, 2130903170, 2130903481, 2130903496, 2130903534, 2130903535, 2130903620, 2130903631, 2130903877, 2130904037, 2130904066, 2130904112, 2130904120, 2130904129, 2130904421};
    public static final int[] STYLEABLE_50 = new int[]{2130903153};
    public static final int[] STYLEABLE_51 = new int[]{2130903693, 2130903793};
    public static final int[] STYLEABLE_52 = new int[]{2130903585, 2130903586, 2130903587, 2130903588, 2130903589, 2130903590, 2130903591};
    public static final int[] STYLEABLE_53 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130903583, 2130903592, 2130903593, 2130903594, 2130904401};
    public static final int[] STYLEABLE_54 = new int[]{16843017, 16843264, 2130903602};
    public static final int[] STYLEABLE_55 = new int[]{16842755, 16842960, 16842961};
    public static final int[] STYLEABLE_56 = new int[]{16842755, 16842961};
    public static final int[] STYLEABLE_57 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
    public static final int[] STYLEABLE_58 = new int[]{16843173, 16844052};
    public static final int[] STYLEABLE_59 = new int[]{2130903093, 2130903167, 2130903191, 2130903393, 2130903415, 2130903646, 2130903647, 2130903648, 2130903649, 2130903987, 2130904068, 2130904069, 2130904070, 2130904447};
    public static final int[] STYLEABLE_60 = new int[]{2130903819, 2130903820, 2130903821, 2130903989, 2130903991, 2130903992, 2130903995};
    public static final int[] STYLEABLE_61 = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903417, 2130903605, 2130903955, 2130903957, 2130904391, 2130904393, 2130904395};
    public static final int[] STYLEABLE_62 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903417, 2130903605, 2130903955, 2130903957, 2130904393, 2130904395, 2130904449, 2130904450, 2130904451, 2130904452, 2130904453};
    public static final int[] STYLEABLE_63 = new int[]{2130903417, 2130903461, 2130903605, 2130903701, 2130903957, 2130904014, 2130904018, 2130904019, 2130904020, 2130904021, 2130904143, 2130904393};
    public static final int[] STYLEABLE_64 = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130903417, 2130903605, 2130903955, 2130903957, 2130904393, 2130904395, 2130904448, 2130904449, 2130904450, 2130904451, 2130904452};
    public static final int[] STYLEABLE_65 = new int[]{2130903605, 2130903957, 2130903958, 2130903959, 2130903978, 2130903981, 2130903982, 2130904397, 2130904398, 2130904399, 2130904435, 2130904436, 2130904437};
    public static final int[] STYLEABLE_66 = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130903150, 2130903151, 2130903152, 2130903241, 2130903373, 2130903374, 2130903610, 2130903723, 2130903724, 2130903725, 2130903726, 2130903727, 2130903728, 2130903729, 2130903730, 2130903731, 2130903732, 2130903733, 2130903734, 2130903735, 2130903736, 2130903737, 2130903738, 2130903739, 2130903740, 2130903741, 2130903742, 2130903743, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903750, 2130903751, 2130903752, 2130903753, 2130903754, 2130903755, 2130903756, 2130903758, 2130903759, 2130903760, 2130903761, 2130903762, 2130903763, 2130903764, 2130903765, 2130903766, 2130903767, 2130903768, 2130903770, 2130903771, 2130903772, 2130903773, 2130903774, 2130903775, 2130903776, 2130903777, 2130903778, 2130903781, 2130903786, 2130903876, 2130903880, 2130903903, 2130903907};
    public static final int[] STYLEABLE_67 = new int[]{16842927, 16842948, 16843046, 16843047, 16843048, 2130903448, 2130903453, 2130903882, 2130904127};
    public static final int[] STYLEABLE_68 = new int[]{16842931, 16842996, 16842997, 16843137};
    public static final int[] STYLEABLE_69 = new int[]{2130903650, 2130903655};
    public static final int[] STYLEABLE_70 = new int[]{16843436, 16843437};
    public static final int[] STYLEABLE_71 = new int[]{2130903133, 2130903134, 2130903135, 2130903136};
    public static final int[] STYLEABLE_72 = new int[]{2130903829, 2130903830, 2130903831, 2130903832, 2130903833, 2130903834};
    /**
     * STYLEABLE_73 puts two smaller ids at positions 0 and 1 and four consecutive larger ids,
     * 2130904135 to 2130904138, at positions 2 to 5.
     */
    public static final int[] STYLEABLE_73 = new int[]{16843296, 16843916, 2130904135, 2130904136, 2130904137, 2130904138};
    /**
     * STYLEABLE_74 holds 22 ids. Position 9 reads 2130903481, and positions 19 to 21 read
     * 2130904120, 2130904181 and 2130904182.
     */
    public static final int[] STYLEABLE_74 = new int[]{16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130903140, 2130903141, 2130903401, 2130903481, 2130903632, 2130903634, 2130903635, 2130903636, 2130903638, 2130903639, 2130904066, 2130904112, 2130904120, 2130904181, 2130904182, 2130904361};
    public static final int[] STYLEABLE_75 = new int[]{2130903246, 2130904102, 2130904141};
    public static final int[] STYLEABLE_76 = new int[]{16843277, 2130903430, 2130903431, 2130903432, 2130903433, 2130903970, 2130904050, 2130904465, 2130904466, 2130904467};
    public static final int[] STYLEABLE_77 = new int[]{16843191, 16843192, 16843193, 16843194, 2130903674, 2130903686, 2130903687, 2130903694, 2130903695, 2130903699};
    public static final int[] STYLEABLE_78 = new int[]{16843237, 2130903224, 2130903248, 2130903250, 2130903251, 2130903252, 2130903253, 2130904066, 2130904112, 2130904120, 2130904172, 2130904181, 2130904182};
    /**
     * STYLEABLE_79 holds 11 ids and starts with 16843015 and 2130903197, the same first two ids as
     * STYLEABLE_37. Their next entries differ (2130903199 here, 2130903208 there), so only
     * positions 0 and 1 agree between the two arrays.
     */
    public static final int[] STYLEABLE_79 = new int[]{16843015, 2130903197, 2130903199, 2130903201, 2130903202, 2130903208, 2130903239, 2130903255, 2130903498, 2130903504, 2130904422};
    public static final int[] STYLEABLE_80 = new int[]{2130904173, 2130904174};
    public static final int[] STYLEABLE_81 = new int[]{2130903449, 2130903451, 2130903452, 2130903454, 2130903709};
    /**
     * STYLEABLE_82's two entries are the ids found at positions 5 and 10 of STYLEABLE_79, and this
     * class has constants for its positions 0 and 1.
     */
    public static final int[] STYLEABLE_82 = new int[]{2130903208, 2130904422};
    /**
     * STYLEABLE_83 holds 2130904112 then 2130904120, the same ascending pair that closes longer
     * arrays such as STYLEABLE_118.
     */
    public static final int[] STYLEABLE_83 = new int[]{2130904112, 2130904120};
    public static final int[] STYLEABLE_84 = new int[]{2130904310, 2130904311, 2130904312, 2130904384, 2130904385, 2130904386};
    public static final int[] STYLEABLE_85 = new int[]{16843958, 16844159, 2130903791};
    /**
     * STYLEABLE_86 matches STYLEABLE_85 from position 1 on, so only index 0 tells the two apart.
     */
    public static final int[] STYLEABLE_86 = new int[]{16842804, 16844159, 2130903791};
    public static final int[] STYLEABLE_87 = new int[]{2130903301, 2130903702};
    public static final int[] STYLEABLE_88 = new int[]{2130903813, 2130903815, 2130903964, 2130904194, 2130904345};
    public static final int[] STYLEABLE_89 = new int[]{16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] STYLEABLE_90 = new int[]{16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130903059, 2130903079, 2130903081, 2130903092, 2130903377, 2130903638, 2130903639, 2130903974, 2130904125, 2130904370};
    public static final int[] STYLEABLE_91 = new int[]{16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130904036, 2130904186};
    public static final int[] STYLEABLE_92 = new int[]{2130903908, 2130903909, 2130903910, 2130903911, 2130903912, 2130903913};
    public static final int[] STYLEABLE_93 = new int[]{2130903096, 2130903097, 2130903461, 2130903954, 2130903956, 2130904014, 2130904040, 2130904041, 2130904042, 2130904393};
    public static final int[] STYLEABLE_94 = new int[]{2130903980, 2130903983};
    public static final int[] STYLEABLE_95 = new int[]{2130903102, 2130903416, 2130903715, 2130903915, 2130903955, 2130904130};
    public static final int[] STYLEABLE_96 = new int[]{2130903435, 2130903716};
    public static final int[] STYLEABLE_97 = new int[]{2130904235, 2130904236, 2130904237};
    public static final int[] STYLEABLE_98 = new int[]{16843093, 16843097, 16843173, 2130903818, 2130904112};
    public static final int[] STYLEABLE_99 = new int[]{2130903140, 2130903481, 2130903672, 2130903673, 2130903678, 2130903679, 2130903683, 2130903684, 2130903685, 2130903697, 2130903698, 2130903699, 2130903707, 2130903899};
    public static final int[] STYLEABLE_100 = new int[]{2130903613, 2130903681, 2130903901, 2130903989, 2130903995};
    public static final int[] STYLEABLE_101 = new int[]{16842931, 16842964, 16842973, 16843039, 2130903175, 2130903451, 2130903452, 2130903472, 2130903481, 2130903613, 2130903673, 2130903675, 2130903677, 2130903678, 2130903679, 2130903680, 2130903685, 2130903686, 2130903687, 2130903688, 2130903689, 2130903690, 2130903691, 2130903692, 2130903696, 2130903699, 2130903700, 2130903899, 2130904112, 2130904120, 2130904187, 2130904188, 2130904189, 2130904190, 2130904372};
    public static final int[] STYLEABLE_102 = new int[]{2130903296, 2130904234};
    public static final int[] STYLEABLE_103 = new int[]{2130903122, 2130903457, 2130903458, 2130903459, 2130903790, 2130903871, 2130903879, 2130903960, 2130903968, 2130903985, 2130904067, 2130904155, 2130904156, 2130904157, 2130904158, 2130904159, 2130904374, 2130904375, 2130904378};
    public static final int[] STYLEABLE_104 = new int[]{16843126, 16843465, 2130903986};
    public static final int[] STYLEABLE_105 = new int[]{2130904169};
    public static final int[] STYLEABLE_106 = new int[]{16842972, 16843551, 2130903757, 2130903955, 2130904439};
    /**
     * STYLEABLE_107 has one entry, so reading it with any index other than 0 throws.
     */
    public static final int[] STYLEABLE_107 = new int[]{2130903857};
    public static final int[] STYLEABLE_108 = new int[]{2130903905, 2130904427};
    public static final int[] STYLEABLE_109 = new int[]{2130903988, 2130903994};
    public static final int[] STYLEABLE_110 = new int[]{16842948, 16842987, 16842993, 2130903541, 2130903542, 2130903543, 2130903544, 2130903545, 2130903717, 2130904064, 2130904150, 2130904162};
    public static final int[] STYLEABLE_111 = new int[]{2130903662};
    public static final int[] STYLEABLE_112 = new int[]{2130903160};
    public static final int[] STYLEABLE_113 = new int[]{16842970, 16843039, 16843296, 16843364, 2130903303, 2130903368, 2130903439, 2130903609, 2130903640, 2130903714, 2130904043, 2130904044, 2130904080, 2130904081, 2130904191, 2130904201, 2130904440};
    /**
     * STYLEABLE_114 holds ten ids and has a constant for every position from 0 to 9. Its last
     * position, 9, reads 2130903406.
     */
    public static final int[] STYLEABLE_114 = new int[]{2130903396, 2130903397, 2130903398, 2130903399, 2130903400, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406};
    public static final int[] STYLEABLE_115 = new int[]{2130903384, 2130903385, 2130903386, 2130903387, 2130903388, 2130903389, 2130903390, 2130904112, 2130904120, 2130904181, 2130904182};
    public static final int[] STYLEABLE_116 = new int[]{16842766, 16842788, 16843078, 16843486, 16843487, 2130903611, 2130903612, 2130903705, 2130903706, 2130904306, 2130904309, 2130904316, 2130904322, 2130904323, 2130904334, 2130904335, 2130904336, 2130904340, 2130904380, 2130904381, 2130904382, 2130904387};
    public static final int[] STYLEABLE_117 = new int[]{2130904145, 2130904146, 2130904147};
    /**
     * STYLEABLE_118 holds ten ids in ascending order and ends with 2130904112 and 2130904120 at
     * positions 8 and 9.
     */
    public static final int[] STYLEABLE_118 = new int[]{16843039, 2130903080, 2130903098, 2130903137, 2130903140, 2130903141, 2130903481, 2130903872, 2130904112, 2130904120};
    public static final int[] STYLEABLE_119 = new int[]{16842930, 16843126, 16843131, 16843362, 2130904031};
    public static final int[] STYLEABLE_120 = new int[]{16842960, 2130903375};
    /**
     * STYLEABLE_121 repeats STYLEABLE_8 value for value. Nothing in this class ties the two
     * together, so editing one leaves the other as it was.
     */
    public static final int[] STYLEABLE_121 = new int[]{16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] STYLEABLE_122 = new int[]{16843161};
    public static final int[] STYLEABLE_123 = new int[]{2130903440};
    public static final int[] STYLEABLE_124 = new int[]{16843044, 16843045, 16843074, 2130904131, 2130904154, 2130904202, 2130904203, 2130904205, 2130904324, 2130904325, 2130904326, 2130904379, 2130904389, 2130904390};
    /**
     * STYLEABLE_125 holds only 2130904422, the last id of both STYLEABLE_79 and STYLEABLE_82.
     */
    public static final int[] STYLEABLE_125 = new int[]{2130904422};
    public static final int[] STYLEABLE_126 = new int[]{16842754, 16842994, 16843087};
    /**
     * STYLEABLE_127 is made only of larger ids, 26 of them, and has a constant for every position
     * from 0 to 25. Position 25 reads 2130904233.
     */
    public static final int[] STYLEABLE_127 = new int[]{2130904206, 2130904207, 2130904208, 2130904209, 2130904210, 2130904211, 2130904212, 2130904213, 2130904214, 2130904215, 2130904216, 2130904217, 2130904218, 2130904219, 2130904220, 2130904221, 2130904222, 2130904223, 2130904224, 2130904225, 2130904226, 2130904227, 2130904229, 2130904231, 2130904232, 2130904233};
    /**
     * STYLEABLE_128 has 16 entries, with twelve smaller ids at positions 0 to 11 and four larger
     * ones at 12 to 15. Position 14 reads 2130904239.
     */
    public static final int[] STYLEABLE_128 = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903584, 2130903593, 2130904239, 2130904294};
    public static final int[] STYLEABLE_129 = new int[]{2130904289};
    /**
     * STYLEABLE_130 has 67 entries, the longest of the arrays that have position constants here.
     * Position 0 reads 16842766, and position 66, the last, reads 2130904200.
     */
    public static final int[] STYLEABLE_130 = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130903180, 2130903181, 2130903182, 2130903183, 2130903184, 2130903185, 2130903186, 2130903187, 2130903188, 2130903189, 2130903190, 2130903409, 2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903488, 2130903489, 2130903490, 2130903491, 2130903492, 2130903493, 2130903499, 2130903500, 2130903501, 2130903502, 2130903503, 2130903505, 2130903506, 2130903509, 2130903615, 2130903616, 2130903617, 2130903618, 2130903623, 2130903624, 2130903625, 2130903626, 2130904009, 2130904010, 2130904011, 2130904012, 2130904013, 2130904024, 2130904025, 2130904026, 2130904033, 2130904034, 2130904035, 2130904112, 2130904120, 2130904164, 2130904165, 2130904166, 2130904167, 2130904168, 2130904198, 2130904199, 2130904200};
    /**
     * STYLEABLE_131's last two entries are consecutive, 2130903494 and 2130903495, at positions 1
     * and 2.
     */
    public static final int[] STYLEABLE_131 = new int[]{16842804, 2130903494, 2130903495};
    /**
     * STYLEABLE_132 holds the six consecutive ids 2130903378 to 2130903383 at positions 5 to 10,
     * the same run that sits at positions 3 to 8 of STYLEABLE_1.
     */
    public static final int[] STYLEABLE_132 = new int[]{16842927, 16843072, 2130903198, 2130903311, 2130903312, 2130903378, 2130903379, 2130903380, 2130903381, 2130903382, 2130903383, 2130903812, 2130903814, 2130903873, 2130903899, 2130903962, 2130903963, 2130904031, 2130904193, 2130904195, 2130904196, 2130904344, 2130904348, 2130904349, 2130904350, 2130904351, 2130904352, 2130904353, 2130904356, 2130904357};
    public static final int[] STYLEABLE_133 = new int[]{16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130903140};
    public static final int[] STYLEABLE_134 = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130904391};
    public static final int[] STYLEABLE_135 = new int[]{16842960, 2130903129, 2130903371, 2130903372, 2130903476, 2130903716, 2130903952, 2130904014, 2130904163, 2130904392, 2130904394};
    public static final int[] STYLEABLE_136 = new int[]{2130903375, 2130904059, 2130904060, 2130904061, 2130904062};
    public static final int[] STYLEABLE_137 = new int[]{16842752, 16842970, 2130903990, 2130903993, 2130904304};
    public static final int[] STYLEABLE_138 = new int[]{16842964, 2130903140, 2130903141};
    public static final int[] STYLEABLE_139 = new int[]{16842948};
    /**
     * STYLEABLE_140 is the last field, and like every array after STYLEABLE_131 it has no position
     * constant in this class. Its first entry, 16842960, also heads STYLEABLE_120 and
     * STYLEABLE_135.
     */
    public static final int[] STYLEABLE_140 = new int[]{16842960, 16842994, 16842995};
}
