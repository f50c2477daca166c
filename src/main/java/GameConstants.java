/**
 * Holds the game's shared key codes, one colour and a long run of numbered byte values, all as
 * static final constants with no methods or state. Because each field is a primitive with a
 * constant initializer, javac copies its value into every class that reads it, so a changed value
 * takes effect only after those classes are recompiled as well. Many names share a value, so code
 * comparing against them cannot tell those names apart, and two equal ones cannot both label cases
 * in one switch statement.
 */
public final class GameConstants {
    /** 按键码 */
    public static final int INT_01 = -1, INT_02 = -2, INT_03 = -3, INT_04 = -4;
    /**
     * MIDP leaves negative key codes to the handset, so INT_01 to INT_09 and the soft and fire keys
     * match only devices that report these same numbers.
     */
    public static final int KEY_SOFT_RIGHT = -7, KEY_SOFT_LEFT = -6;
    /**
     * INT_08 is -8 and INT_09 is -10, so no constant here holds -9 and a handset reporting -9
     * matches none of them.
     */
    public static final int KEY_FIRE = -5, INT_08 = -8, INT_09 = -10;
    /**
     * These equal MIDP's Canvas.KEY_NUM0 to KEY_NUM9, KEY_STAR and KEY_POUND, which are the
     * character codes of '0' to '9', '*' and '#', so a keyPressed code can be compared with them
     * directly.
     */
    public static final int KEY_NUM0 = 48, KEY_NUM1 = 49,KEY_NUM2 = 50, KEY_NUM3 = 51, KEY_NUM4 = 52,
            KEY_NUM5 = 53, KEY_NUM6 = 54, KEY_NUM7 = 55, KEY_NUM8 = 56, KEY_NUM9 = 57, KEY_STAR = 42, KEY_POUND = 35;
    /**
     * INT_22 to INT_30 hold 49 to 57 and INT_31 to INT_33 hold 48, 42 and 35, the same order as
     * KEY_NUM1 to KEY_NUM9, KEY_NUM0, KEY_STAR and KEY_POUND, so INT_22 == KEY_NUM1 and INT_31 ==
     * KEY_NUM0.
     */
    public static final int INT_22 = 49, INT_23 = 50,INT_24 = 51, INT_25 = 52, INT_26 = 53,
    INT_27 = 54, INT_28 = 55, INT_29 = 56, INT_30 = 57, INT_31 = 48, INT_32 = 42, INT_33 = 35;
    /**
     * A third copy of the same twelve values in the same order: each of INT_34 to INT_45 equals
     * the constant twelve names earlier, for example INT_38 == INT_26 == KEY_NUM5 == 53.
     */
    public static final int INT_34 = 49, INT_35 = 50,INT_36 = 51,  INT_37 = 52, INT_38 = 53,
    INT_39 = 54, INT_40 = 55, INT_41 = 56, INT_42 = 57, INT_43 = 48, INT_44 = 42, INT_45 = 35;
    /**
     * INT_46 to INT_53 repeat earlier values: INT_46 and INT_47 equal KEY_FIRE and INT_08, INT_48
     * to INT_51 equal INT_01 to INT_04, and INT_52 and INT_53 equal KEY_SOFT_LEFT and
     * KEY_SOFT_RIGHT.
     */
    public static final int INT_46 = -5, INT_47 = -8;
    public static final int INT_48 = -1, INT_49 = -2, INT_50 = -3, INT_51 = -4;
    public static final int INT_52 = -6, INT_53 = -7;

    /** 色值 */
    public static final int COLOR_WHITE = 0xFFFFFF;

    /**
     * BYTE_002 and BYTE_004 both hold 1, and BYTE_001 equals BYTE_024 at 15, so these pairs cannot
     * serve as distinct case labels in one switch.
     */
    public static final byte BYTE_001 = 15;
    public static final byte BYTE_002 = 1;
    public static final byte BYTE_003 = 30;
    public static final byte BYTE_004 = 1;
    public static final byte BYTE_005 = 2;
    public static final byte BYTE_006 = 100;
    public static final byte BYTE_007 = 8;

    /**
     * BYTE_008 to BYTE_010 count 0, 1, 2 and BYTE_012 to BYTE_030 continue from 3 to 21 without a
     * gap, while BYTE_011 jumps to 99, outside that run.
     */
    public static final byte BYTE_008 = 0;
    public static final byte BYTE_009 = 1;
    public static final byte BYTE_010 = 2;
    public static final byte BYTE_011 = 99;

    public static final byte BYTE_012 = 3;
    public static final byte BYTE_013 = 4;
    public static final byte BYTE_014 = 5;
    public static final byte BYTE_015 = 6;
    public static final byte BYTE_016 = 7;
    public static final byte BYTE_017 = 8;
    public static final byte BYTE_018 = 9;
    public static final byte BYTE_019 = 10;
    public static final byte BYTE_020 = 11;
    public static final byte BYTE_021 = 12;
    public static final byte BYTE_022 = 13;
    public static final byte BYTE_023 = 14;
    public static final byte BYTE_024 = 15;
    public static final byte BYTE_025 = 16;
    public static final byte BYTE_026 = 17;
    public static final byte BYTE_027 = 18;
    public static final byte BYTE_028 = 19;
    public static final byte BYTE_029 = 20;
    public static final byte BYTE_030 = 21;

    public static final byte BYTE_031 = 0;
    public static final byte BYTE_032 = 1;
    public static final byte BYTE_033 = 2;

    public static final byte BYTE_034 = 0;

    /**
     * Java bytes are signed, so -1 is stored as is; widened to int it stays -1, not 255.
     */
    public static final byte BYTE_035 = -1;
    public static final byte BYTE_036 = 1;
    public static final byte BYTE_037 = 2;

    public static final byte BYTE_038 = 8;

    /**
     * BYTE_039 to BYTE_043 run 3 to 7, the same values as BYTE_012 to BYTE_016.
     */
    public static final byte BYTE_039 = 3;
    public static final byte BYTE_040 = 4;
    public static final byte BYTE_041 = 5;
    public static final byte BYTE_042 = 6;
    public static final byte BYTE_043 = 7;

    public static final byte BYTE_044 = 0;
    public static final byte BYTE_045 = 1;
    public static final byte BYTE_046 = 2;

    /**
     * Not ascending: 4, 8, 5, 6, 9, 10, with 7 skipped; BYTE_048 equals BYTE_038 and BYTE_007 at
     * 8.
     */
    public static final byte BYTE_047 = 4;
    public static final byte BYTE_048 = 8;
    public static final byte BYTE_049 = 5;
    public static final byte BYTE_050 = 6;
    public static final byte BYTE_051 = 9;
    public static final byte BYTE_052 = 10;

    public static final byte BYTE_053 = 1;
    public static final byte BYTE_054 = 0;


    /**
     * From here to BYTE_135 the values climb from 30 to 127 in runs, each name one more than the
     * last within a run, with gaps at 37 to 40, 47 to 50, 55 to 56, 59, 66 to 68, 70, 89 and 98.
     */
    public static final byte BYTE_055 = 30;
    public static final byte BYTE_056 = 31;
    public static final byte BYTE_057 = 32;
    public static final byte BYTE_058 = 33;
    public static final byte BYTE_059 = 34;
    public static final byte BYTE_060 = 35;
    public static final byte BYTE_061 = 36;

    public static final byte BYTE_062 = 41;

    public static final byte BYTE_063 = 42;

    public static final byte BYTE_064 = 43;

    public static final byte BYTE_065 = 44;

    public static final byte BYTE_066 = 45;

    public static final byte BYTE_067 = 46;

    public static final byte BYTE_068 = 51;
    public static final byte BYTE_069 = 52;
    public static final byte BYTE_070 = 53;
    public static final byte BYTE_071 = 54;

    public static final byte BYTE_072 = 57;
    public static final byte BYTE_073 = 58;

    public static final byte BYTE_074 = 60;
    public static final byte BYTE_075 = 61;
    public static final byte BYTE_076 = 62;

    public static final byte BYTE_077 = 63;
    public static final byte BYTE_078 = 64;
    public static final byte BYTE_079 = 65;

    public static final byte BYTE_080 = 69;

    public static final byte BYTE_081 = 71;
    public static final byte BYTE_082 = 72;
    public static final byte BYTE_083 = 73;
    public static final byte BYTE_084 = 74;
    public static final byte BYTE_085 = 75;

    public static final byte BYTE_086 = 76;
    public static final byte BYTE_087 = 77;
    public static final byte BYTE_088 = 78;
    public static final byte BYTE_089 = 79;
    public static final byte BYTE_090 = 80;
    public static final byte BYTE_091 = 81;
    public static final byte BYTE_092 = 82;
    public static final byte BYTE_093 = 83;
    public static final byte BYTE_094 = 84;
    public static final byte BYTE_095 = 85;
    public static final byte BYTE_096 = 86;
    public static final byte BYTE_097 = 87;
    public static final byte BYTE_098 = 88;

    public static final byte BYTE_099 = 90;
    public static final byte BYTE_100 = 91;
    public static final byte BYTE_101 = 92;
    public static final byte BYTE_102 = 93;
    public static final byte BYTE_103 = 94;
    public static final byte BYTE_104 = 95;
    public static final byte BYTE_105 = 96;
    public static final byte BYTE_106 = 97;
    public static final byte BYTE_107 = 99;
    public static final byte BYTE_108 = 100;
    public static final byte BYTE_109 = 101;
    public static final byte BYTE_110 = 102;
    public static final byte BYTE_111 = 103;
    public static final byte BYTE_112 = 104;
    public static final byte BYTE_113 = 105;
    public static final byte BYTE_114 = 106;
    public static final byte BYTE_115 = 107;
    public static final byte BYTE_116 = 108;
    public static final byte BYTE_117 = 109;
    public static final byte BYTE_118 = 110;
    public static final byte BYTE_119 = 111;
    public static final byte BYTE_120 = 112;
    public static final byte BYTE_121 = 113;
    public static final byte BYTE_122 = 114;
    public static final byte BYTE_123 = 115;
    public static final byte BYTE_124 = 116;
    public static final byte BYTE_125 = 117;
    public static final byte BYTE_126 = 118;
    public static final byte BYTE_127 = 119;
    public static final byte BYTE_128 = 120;
    public static final byte BYTE_129 = 121;
    public static final byte BYTE_130 = 122;
    public static final byte BYTE_131 = 123;
    public static final byte BYTE_132 = 124;
    public static final byte BYTE_133 = 125;
    public static final byte BYTE_134 = 126;
    /**
     * 127 is Byte.MAX_VALUE, so one more value in this run would need an explicit cast and would
     * wrap negative, 128 becoming -128.
     */
    public static final byte BYTE_135 = 127;

    public static final byte BYTE_136 = 0;
    public static final byte BYTE_137 = 1;
    public static final byte BYTE_138 = 2;
    public static final byte BYTE_139 = 3;
    public static final byte BYTE_140 = 4;
    public static final byte BYTE_141 = 5;
    public static final byte BYTE_142 = 6;

    /**
     * BYTE_143 and BYTE_145 are both 0 and BYTE_144 and BYTE_146 both 1, while BYTE_147 and
     * BYTE_148 carry on to 2 and 3.
     */
    public static final byte BYTE_143 = 0;
    public static final byte BYTE_144 = 1;
    public static final byte BYTE_145 = 0;
    public static final byte BYTE_146 = 1;

    public static final byte BYTE_147 = 2;
    public static final byte BYTE_148 = 3;

    public static final byte BYTE_149 = 0, BYTE_150 = 1, BYTE_151 = 2;
}
