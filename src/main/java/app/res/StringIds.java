/*
 * Holds a table of int constants in ascending order, from 2131558428 to 2131558778. Each is a
 * compile-time constant that the Java compiler copies into any class reading it, so a changed
 * value reaches other classes only after they are recompiled. Every value equals 2131558400
 * (0x7F0D0000) plus the hex digits after ID_7F0D in its name; for example ID_7F0D001C is
 * 2131558400 + 0x1C (28) = 2131558428. The class is abstract and declares only fields.
 */
package app.res;

public abstract class StringIds {
    /**
     * The table opens at offset 0x1C (28) above 2131558400; offsets 0x22 and 0x23 are skipped, so
     * nothing here equals 2131558434 or 2131558435.
     */
    public static final int ID_7F0D001C = 2131558428;
    public static final int ID_7F0D001D = 2131558429;
    public static final int ID_7F0D001E = 2131558430;
    public static final int ID_7F0D001F = 2131558431;
    public static final int ID_7F0D0020 = 2131558432;
    public static final int ID_7F0D0021 = 2131558433;
    public static final int ID_7F0D0024 = 2131558436;
    public static final int ID_7F0D0025 = 2131558437;
    public static final int ID_7F0D0026 = 2131558438;
    public static final int ID_7F0D0027 = 2131558439;
    /**
     * Offsets climb unevenly here: 0x29 follows 0x27, 0x2B follows 0x29, and 0x2E is absent
     * between 0x2D and 0x2F.
     */
    public static final int ID_7F0D0029 = 2131558441;
    public static final int ID_7F0D002B = 2131558443;
    public static final int ID_7F0D002C = 2131558444;
    public static final int ID_7F0D002D = 2131558445;
    public static final int ID_7F0D002F = 2131558447;
    public static final int ID_7F0D0034 = 2131558452;
    public static final int ID_7F0D0037 = 2131558455;
    public static final int ID_7F0D003D = 2131558461;
    public static final int ID_7F0D003F = 2131558463;
    public static final int ID_7F0D0040 = 2131558464;
    public static final int ID_7F0D0041 = 2131558465;
    public static final int ID_7F0D0042 = 2131558466;
    public static final int ID_7F0D0044 = 2131558468;
    public static final int ID_7F0D0045 = 2131558469;
    public static final int ID_7F0D0046 = 2131558470;
    public static final int ID_7F0D0047 = 2131558471;
    public static final int ID_7F0D0049 = 2131558473;
    public static final int ID_7F0D004A = 2131558474;
    public static final int ID_7F0D004B = 2131558475;
    public static final int ID_7F0D004C = 2131558476;
    public static final int ID_7F0D004E = 2131558478;
    public static final int ID_7F0D0050 = 2131558480;
    public static final int ID_7F0D0051 = 2131558481;
    public static final int ID_7F0D0053 = 2131558483;
    public static final int ID_7F0D0054 = 2131558484;
    public static final int ID_7F0D0055 = 2131558485;
    public static final int ID_7F0D0056 = 2131558486;
    public static final int ID_7F0D0057 = 2131558487;
    public static final int ID_7F0D0058 = 2131558488;
    public static final int ID_7F0D0059 = 2131558489;
    /**
     * After 0x59 (2131558489) the next value is 0x70 (2131558512), a jump of 23 with nothing
     * declared between.
     */
    public static final int ID_7F0D0070 = 2131558512;
    public static final int ID_7F0D0071 = 2131558513;
    public static final int ID_7F0D0074 = 2131558516;
    public static final int ID_7F0D0075 = 2131558517;
    public static final int ID_7F0D0077 = 2131558519;
    public static final int ID_7F0D0078 = 2131558520;
    public static final int ID_7F0D0079 = 2131558521;
    public static final int ID_7F0D007A = 2131558522;
    public static final int ID_7F0D007B = 2131558523;
    public static final int ID_7F0D007E = 2131558526;
    public static final int ID_7F0D0080 = 2131558528;
    public static final int ID_7F0D0082 = 2131558530;
    public static final int ID_7F0D008B = 2131558539;
    public static final int ID_7F0D008C = 2131558540;
    public static final int ID_7F0D008F = 2131558543;
    public static final int ID_7F0D0090 = 2131558544;
    public static final int ID_7F0D0091 = 2131558545;
    public static final int ID_7F0D0092 = 2131558546;
    public static final int ID_7F0D0093 = 2131558547;
    public static final int ID_7F0D0094 = 2131558548;
    public static final int ID_7F0D0095 = 2131558549;
    public static final int ID_7F0D0097 = 2131558551;
    public static final int ID_7F0D0099 = 2131558553;
    public static final int ID_7F0D009A = 2131558554;
    /**
     * 0x9A (2131558554) is followed by 0xAE (2131558574), a gap of 20.
     */
    public static final int ID_7F0D00AE = 2131558574;
    public static final int ID_7F0D00B0 = 2131558576;
    public static final int ID_7F0D00B1 = 2131558577;
    public static final int ID_7F0D00B2 = 2131558578;
    public static final int ID_7F0D00B5 = 2131558581;
    /**
     * 0xB8 through 0xC2 is an unbroken run of eleven values, 2131558584 to 2131558594.
     */
    public static final int ID_7F0D00B8 = 2131558584;
    public static final int ID_7F0D00B9 = 2131558585;
    public static final int ID_7F0D00BA = 2131558586;
    public static final int ID_7F0D00BB = 2131558587;
    public static final int ID_7F0D00BC = 2131558588;
    public static final int ID_7F0D00BD = 2131558589;
    public static final int ID_7F0D00BE = 2131558590;
    public static final int ID_7F0D00BF = 2131558591;
    public static final int ID_7F0D00C0 = 2131558592;
    public static final int ID_7F0D00C1 = 2131558593;
    public static final int ID_7F0D00C2 = 2131558594;
    public static final int ID_7F0D00C5 = 2131558597;
    /**
     * 0xC8 through 0xD3 is another unbroken run, twelve values from 2131558600 to 2131558611.
     */
    public static final int ID_7F0D00C8 = 2131558600;
    public static final int ID_7F0D00C9 = 2131558601;
    public static final int ID_7F0D00CA = 2131558602;
    public static final int ID_7F0D00CB = 2131558603;
    public static final int ID_7F0D00CC = 2131558604;
    public static final int ID_7F0D00CD = 2131558605;
    public static final int ID_7F0D00CE = 2131558606;
    public static final int ID_7F0D00CF = 2131558607;
    public static final int ID_7F0D00D0 = 2131558608;
    public static final int ID_7F0D00D1 = 2131558609;
    public static final int ID_7F0D00D2 = 2131558610;
    public static final int ID_7F0D00D3 = 2131558611;
    public static final int ID_7F0D00D5 = 2131558613;
    public static final int ID_7F0D00DB = 2131558619;
    public static final int ID_7F0D00DC = 2131558620;
    public static final int ID_7F0D00DD = 2131558621;
    public static final int ID_7F0D00DE = 2131558622;
    public static final int ID_7F0D00DF = 2131558623;
    public static final int ID_7F0D00E0 = 2131558624;
    public static final int ID_7F0D00E1 = 2131558625;
    public static final int ID_7F0D00E3 = 2131558627;
    /**
     * The largest jump in the table: 0xE3 (2131558627) to 0x127 (2131558695), 68 apart; from here
     * on offsets exceed one byte.
     */
    public static final int ID_7F0D0127 = 2131558695;
    public static final int ID_7F0D0128 = 2131558696;
    public static final int ID_7F0D0129 = 2131558697;
    public static final int ID_7F0D012A = 2131558698;
    public static final int ID_7F0D012B = 2131558699;
    public static final int ID_7F0D012C = 2131558700;
    public static final int ID_7F0D012D = 2131558701;
    public static final int ID_7F0D012E = 2131558702;
    public static final int ID_7F0D012F = 2131558703;
    /**
     * 0x12F (2131558703) to 0x138 (2131558712) skips the eight offsets 0x130 through 0x137.
     */
    public static final int ID_7F0D0138 = 2131558712;
    public static final int ID_7F0D0139 = 2131558713;
    public static final int ID_7F0D013A = 2131558714;
    public static final int ID_7F0D013B = 2131558715;
    public static final int ID_7F0D013F = 2131558719;
    public static final int ID_7F0D0140 = 2131558720;
    public static final int ID_7F0D0141 = 2131558721;
    /**
     * 0x145 through 0x150 is an unbroken run of twelve values, 2131558725 to 2131558736.
     */
    public static final int ID_7F0D0145 = 2131558725;
    public static final int ID_7F0D0146 = 2131558726;
    public static final int ID_7F0D0147 = 2131558727;
    public static final int ID_7F0D0148 = 2131558728;
    public static final int ID_7F0D0149 = 2131558729;
    public static final int ID_7F0D014A = 2131558730;
    public static final int ID_7F0D014B = 2131558731;
    public static final int ID_7F0D014C = 2131558732;
    public static final int ID_7F0D014D = 2131558733;
    public static final int ID_7F0D014E = 2131558734;
    public static final int ID_7F0D014F = 2131558735;
    public static final int ID_7F0D0150 = 2131558736;
    public static final int ID_7F0D0152 = 2131558738;
    public static final int ID_7F0D0154 = 2131558740;
    public static final int ID_7F0D0157 = 2131558743;
    /**
     * From 0x159 to the end at 0x17A every offset is present: 34 consecutive values, 2131558745
     * through 2131558778.
     */
    public static final int ID_7F0D0159 = 2131558745;
    public static final int ID_7F0D015A = 2131558746;
    public static final int ID_7F0D015B = 2131558747;
    public static final int ID_7F0D015C = 2131558748;
    public static final int ID_7F0D015D = 2131558749;
    public static final int ID_7F0D015E = 2131558750;
    public static final int ID_7F0D015F = 2131558751;
    public static final int ID_7F0D0160 = 2131558752;
    public static final int ID_7F0D0161 = 2131558753;
    public static final int ID_7F0D0162 = 2131558754;
    public static final int ID_7F0D0163 = 2131558755;
    public static final int ID_7F0D0164 = 2131558756;
    public static final int ID_7F0D0165 = 2131558757;
    public static final int ID_7F0D0166 = 2131558758;
    public static final int ID_7F0D0167 = 2131558759;
    public static final int ID_7F0D0168 = 2131558760;
    public static final int ID_7F0D0169 = 2131558761;
    public static final int ID_7F0D016A = 2131558762;
    public static final int ID_7F0D016B = 2131558763;
    public static final int ID_7F0D016C = 2131558764;
    public static final int ID_7F0D016D = 2131558765;
    public static final int ID_7F0D016E = 2131558766;
    public static final int ID_7F0D016F = 2131558767;
    public static final int ID_7F0D0170 = 2131558768;
    public static final int ID_7F0D0171 = 2131558769;
    public static final int ID_7F0D0172 = 2131558770;
    public static final int ID_7F0D0173 = 2131558771;
    public static final int ID_7F0D0174 = 2131558772;
    public static final int ID_7F0D0175 = 2131558773;
    public static final int ID_7F0D0176 = 2131558774;
    public static final int ID_7F0D0177 = 2131558775;
    public static final int ID_7F0D0178 = 2131558776;
    public static final int ID_7F0D0179 = 2131558777;
    /**
     * This last constant is the table's maximum and lies well below Integer.MAX_VALUE
     * (2147483647), so every value here is a positive int.
     */
    public static final int ID_7F0D017A = 2131558778;
}
