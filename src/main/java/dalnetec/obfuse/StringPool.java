/*
 * Supplies string constants to the rest of the app through static accessors only, with no fields,
 * so no call leaves state behind for the next one. The first block fetches a stored entry from
 * StringLookup by a short literal key and hands it, with fixed extra arguments, to one of several
 * NPStringFog5.decode overloads. The later blocks return literals or forward to a static method of
 * another class. The database block keeps the SQL text, column names, column types and mismatch
 * messages for seven tables in step with one another, with the table names taken from
 * AppDatabase_Impl. The remaining blocks hold preference keys, status words, format patterns and
 * intent strings for the screens named in their group comments.
 */
package dalnetec.obfuse;

import com.garbeto.maisnap.database.AppDatabase_Impl;

import np.strings.StringLookup;

/**
 * Pool of encoded string constants; each accessor looks up its entry and decodes it on every call.
 */
public class StringPool {


    /**
     * Every accessor from here down to stringR5cMM follows the same two steps: StringLookup.lookup
     * maps the literal key to its stored entry, and that entry is passed to an NPStringFog5.decode
     * overload together with fixed literals. Java chooses the overload at compile time from the
     * argument types and their order, so when an accessor is copied for a new key, the order and
     * the types of its extra arguments must be kept exactly as they are. Moving the int from after
     * the entry to before it, as stringGWNiq does, calls a different method.
     */
    public static String stringMjqcM() {
        // This is the decode(String, int) shape: the entry comes first, then a fixed int, here
        // 309. stringVceL4 passes the same 309 with a different entry. The two calls share
        // nothing, because the class keeps no state between them.
        return NPStringFog5.decode(StringLookup.lookup("mjqcM"), 309);
    }


    public static String stringZoi() {
        // This is the decode(boolean, String) shape, with the flag before the entry. The flag
        // value is fixed for each accessor and is part of the call, so changing true to false
        // gives a different decode call for the same entry.
        return NPStringFog5.decode(true, StringLookup.lookup("zoi"));
    }


    public static String stringAmraXe() {
        return NPStringFog5.decode(StringLookup.lookup("amraXe"), 797);
    }


    public static String stringTHImpAO() {
        // This is the decode(String, boolean) shape. It has the same two argument types as
        // stringZoi but in the opposite order, and Java treats that as a separate signature, not
        // the same method called with swapped arguments.
        return NPStringFog5.decode(StringLookup.lookup("tHImpAO"), true);
    }


    public static String stringPqjU() {
        return NPStringFog5.decode(StringLookup.lookup("pqjU"), true);
    }


    public static String string3gH() {
        // This is the three-argument decode(boolean, String, boolean) shape, with one flag on each
        // side of the entry. Both flags are literals, and false, false here versus false, true in
        // stringSbYEys are separate combinations passed to the same overload.
        return NPStringFog5.decode(false, StringLookup.lookup("3gH"), false);
    }


    public static String stringRp49() {
        return NPStringFog5.decode(false, StringLookup.lookup("Rp49"));
    }


    public static String stringGWNiq() {
        // This is the decode(int, String) shape. Negative literals such as -80 are passed
        // unchanged, and this class makes no range check on the int in any of its accessors.
        return NPStringFog5.decode(-80, StringLookup.lookup("GWNiq"));
    }


    public static String stringL() {
        return NPStringFog5.decode(StringLookup.lookup("L"), 81);
    }


    public static String stringSbYEys() {
        return NPStringFog5.decode(false, StringLookup.lookup("SbYEys"), true);
    }


    public static String stringUx5() {
        return NPStringFog5.decode(StringLookup.lookup("ux5"), -520);
    }


    public static String string0sHQ4g8T() {
        return NPStringFog5.decode(false, StringLookup.lookup("0sHQ4g8T"), true);
    }


    public static String stringZpIvBYoP() {
        return NPStringFog5.decode(true, StringLookup.lookup("zpIvBYoP"), false);
    }


    public static String stringNYMg4h() {
        return NPStringFog5.decode(false, StringLookup.lookup("NYMg4h"), true);
    }


    public static String stringG() {
        return NPStringFog5.decode(false, StringLookup.lookup("g"));
    }


    public static String stringAAjPd() {
        return NPStringFog5.decode(StringLookup.lookup("AAjPd"), -743);
    }


    public static String stringE1rj9kKG() {
        return NPStringFog5.decode(false, StringLookup.lookup("e1rj9kKG"));
    }


    public static String stringHayrsSx1() {
        return NPStringFog5.decode(StringLookup.lookup("HayrsSx1"), true);
    }


    public static String stringBU() {
        return NPStringFog5.decode(false, StringLookup.lookup("bU"), true);
    }


    public static String stringXxb() {
        return NPStringFog5.decode(false, StringLookup.lookup("Xxb"), true);
    }


    public static String stringA536zFSD1() {
        return NPStringFog5.decode(false, StringLookup.lookup("a536zFSD1"));
    }


    public static String stringFvm() {
        return NPStringFog5.decode(true, StringLookup.lookup("Fvm"));
    }


    public static String string6ZOsh() {
        return NPStringFog5.decode(-980, StringLookup.lookup("6ZOsh"));
    }


    public static String stringSYC() {
        return NPStringFog5.decode(StringLookup.lookup("sYC"), true);
    }


    public static String stringWLxw() {
        return NPStringFog5.decode(StringLookup.lookup("wLxw"), false);
    }


    public static String string4drCQkWZ() {
        return NPStringFog5.decode(StringLookup.lookup("4drCQkWZ"), -41);
    }


    public static String stringSqyrnJYA() {
        return NPStringFog5.decode(StringLookup.lookup("SqyrnJYA"), true);
    }


    public static String string4ld8fv2HM() {
        return NPStringFog5.decode(-542, StringLookup.lookup("4ld8fv2HM"));
    }


    public static String stringZVW() {
        return NPStringFog5.decode(false, StringLookup.lookup("zVW"));
    }


    public static String stringYPvD() {
        return NPStringFog5.decode(995, StringLookup.lookup("YPvD"));
    }


    public static String stringWSJqqV() {
        return NPStringFog5.decode(820, StringLookup.lookup("wSJqqV"));
    }


    public static String stringYDRgS() {
        return NPStringFog5.decode(StringLookup.lookup("yDRgS"), true);
    }


    public static String stringQCt9() {
        return NPStringFog5.decode(StringLookup.lookup("qCt9"), 390);
    }


    public static String string7h() {
        return NPStringFog5.decode(-919, StringLookup.lookup("7h"));
    }


    public static String stringGsy() {
        return NPStringFog5.decode(StringLookup.lookup("gsy"), -71);
    }


    public static String stringNP6JumxES() {
        return NPStringFog5.decode(false, StringLookup.lookup("nP6JumxES"), true);
    }


    public static String stringCqt9M() {
        return NPStringFog5.decode(true, StringLookup.lookup("cqt9M"), true);
    }


    public static String stringNGzV() {
        return NPStringFog5.decode(true, StringLookup.lookup("NGzV"));
    }


    public static String stringCG6() {
        return NPStringFog5.decode(StringLookup.lookup("cG6"), true);
    }


    public static String stringEkKR9h() {
        return NPStringFog5.decode(StringLookup.lookup("ekKR9h"), true);
    }


    public static String stringAeLVTgn() {
        return NPStringFog5.decode(StringLookup.lookup("AeLVTgn"), -873);
    }


    public static String string92() {
        return NPStringFog5.decode(false, StringLookup.lookup("92"));
    }


    public static String stringEQrQIYHOG() {
        return NPStringFog5.decode(false, StringLookup.lookup("EQrQIYHOG"), true);
    }


    public static String stringDcFcFtY() {
        return NPStringFog5.decode(false, StringLookup.lookup("dcFcFtY"));
    }


    public static String stringItmUDwQ() {
        return NPStringFog5.decode(StringLookup.lookup("ItmUDwQ"), true);
    }


    public static String string8q() {
        return NPStringFog5.decode(540, StringLookup.lookup("8q"));
    }


    public static String string9R() {
        return NPStringFog5.decode(false, StringLookup.lookup("9R"), true);
    }


    public static String stringL2A() {
        return NPStringFog5.decode(true, StringLookup.lookup("l2A"));
    }


    public static String stringZXLY() {
        return NPStringFog5.decode(887, StringLookup.lookup("zXLY"));
    }


    public static String stringSeUbIF() {
        // The same -743 is used by stringAAjPd, but there it follows the entry and so goes to the
        // decode(String, int) overload. Here it comes first and goes to decode(int, String). Equal
        // numbers in two accessors therefore do not mean the two calls are the same.
        return NPStringFog5.decode(-743, StringLookup.lookup("seUbIF"));
    }


    public static String string0RqSUGc() {
        return NPStringFog5.decode(StringLookup.lookup("0RqSUGc"), true);
    }


    public static String stringKh() {
        return NPStringFog5.decode(-855, StringLookup.lookup("Kh"));
    }


    public static String string17jXBhD() {
        return NPStringFog5.decode(StringLookup.lookup("17jXBhD"), false);
    }


    public static String stringCeWh() {
        return NPStringFog5.decode(StringLookup.lookup("CeWh"), -40);
    }


    public static String string2JNbSAab() {
        return NPStringFog5.decode(true, StringLookup.lookup("2JNbSAab"));
    }


    public static String stringS3S9E8f() {
        return NPStringFog5.decode(false, StringLookup.lookup("s3S9E8f"), true);
    }


    public static String stringDTxGg() {
        return NPStringFog5.decode(true, StringLookup.lookup("DTxGg"), false);
    }


    public static String stringR3t2Mi() {
        return NPStringFog5.decode(true, StringLookup.lookup("r3t2Mi"), true);
    }


    public static String stringKvs5joV4Y() {
        return NPStringFog5.decode(StringLookup.lookup("kvs5joV4Y"), 800);
    }


    public static String stringKaEc() {
        return NPStringFog5.decode(StringLookup.lookup("KaEc"), 193);
    }


    public static String stringYC1dRd() {
        return NPStringFog5.decode(StringLookup.lookup("yC1dRd"), 219);
    }


    public static String stringG4hTqUil() {
        return NPStringFog5.decode(false, StringLookup.lookup("g4hTqUil"), true);
    }


    public static String string7XIIgYD5() {
        return NPStringFog5.decode(StringLookup.lookup("7XIIgYD5"), 227);
    }


    public static String string9hKBN() {
        return NPStringFog5.decode(false, StringLookup.lookup("9hKBN"), false);
    }


    public static String stringRyOtcsFF() {
        return NPStringFog5.decode(false, StringLookup.lookup("RyOtcsFF"), true);
    }


    /**
     * The key is the single lower-case letter e, while the method name capitalizes it. Read the
     * literal passed to lookup to learn the real key, because the name alone does not show the
     * key's case.
     */
    public static String stringE() {
        return NPStringFog5.decode(false, StringLookup.lookup("e"));
    }


    public static String stringOK6f0r() {
        return NPStringFog5.decode(327, StringLookup.lookup("OK6f0r"));
    }


    /**
     * The key "eLYfzHPBH" starts with a lower-case e, yet the method is named stringELYfzHPBH.
     * Most accessor names upper-case the key's first character, so a search by method name will
     * not find the key with its exact spelling.
     */
    public static String stringELYfzHPBH() {
        return NPStringFog5.decode(false, StringLookup.lookup("eLYfzHPBH"));
    }


    public static String stringVbe0zl() {
        return NPStringFog5.decode(false, StringLookup.lookup("vbe0zl"), true);
    }


    public static String stringM() {
        return NPStringFog5.decode(StringLookup.lookup("m"), true);
    }


    public static String string2L2GOq() {
        return NPStringFog5.decode(-19, StringLookup.lookup("2L2GOq"));
    }


    public static String string2vUaJ() {
        return NPStringFog5.decode(StringLookup.lookup("2vUaJ"), true);
    }


    public static String stringMgw() {
        return NPStringFog5.decode(false, StringLookup.lookup("mgw"));
    }


    public static String stringWo() {
        return NPStringFog5.decode(StringLookup.lookup("Wo"), 468);
    }


    public static String stringUv() {
        return NPStringFog5.decode(false, StringLookup.lookup("Uv"), true);
    }


    public static String stringN() {
        return NPStringFog5.decode(250, StringLookup.lookup("N"));
    }


    public static String stringWfhcas() {
        return NPStringFog5.decode(794, StringLookup.lookup("Wfhcas"));
    }


    public static String stringZtJUb() {
        return NPStringFog5.decode(StringLookup.lookup("ztJUb"), 86);
    }


    public static String string2fa8Ain() {
        return NPStringFog5.decode(-456, StringLookup.lookup("2fa8Ain"));
    }


    public static String stringF8Zgk() {
        return NPStringFog5.decode(StringLookup.lookup("f8Zgk"), 54);
    }


    public static String stringPIaeIu() {
        return NPStringFog5.decode(StringLookup.lookup("pIaeIu"), 996);
    }


    public static String stringEAM7GdUgu() {
        return NPStringFog5.decode(false, StringLookup.lookup("EAM7GdUgu"), true);
    }


    public static String stringZ2umxeW() {
        return NPStringFog5.decode(true, StringLookup.lookup("Z2umxeW"));
    }


    public static String stringICmTfl() {
        return NPStringFog5.decode(true, StringLookup.lookup("ICmTfl"));
    }


    public static String stringNIAb() {
        return NPStringFog5.decode(StringLookup.lookup("NIAb"), false);
    }


    public static String stringFCZ9R31b() {
        return NPStringFog5.decode(true, StringLookup.lookup("FCZ9R31b"), true);
    }


    public static String stringF2lQ916PY() {
        return NPStringFog5.decode(StringLookup.lookup("f2lQ916PY"), 759);
    }


    public static String stringYiB() {
        return NPStringFog5.decode(-658, StringLookup.lookup("yiB"));
    }


    public static String stringVbSq() {
        return NPStringFog5.decode(StringLookup.lookup("VbSq"), true);
    }


    public static String stringVcLy8p() {
        return NPStringFog5.decode(StringLookup.lookup("VcLy8p"), true);
    }


    public static String stringRK7() {
        return NPStringFog5.decode(true, StringLookup.lookup("rK7"), false);
    }


    public static String stringT3m() {
        return NPStringFog5.decode(StringLookup.lookup("t3m"), true);
    }


    public static String stringLm1la9A() {
        return NPStringFog5.decode(StringLookup.lookup("lm1la9A"), true);
    }


    public static String stringMPR9tF() {
        return NPStringFog5.decode(true, StringLookup.lookup("mPR9tF"), false);
    }


    public static String stringHL() {
        return NPStringFog5.decode(true, StringLookup.lookup("HL"), false);
    }


    public static String stringQWrV() {
        return NPStringFog5.decode(true, StringLookup.lookup("qWrV"), false);
    }


    public static String stringR1VD79Z() {
        return NPStringFog5.decode(StringLookup.lookup("R1VD79Z"), true);
    }


    public static String stringQrX() {
        return NPStringFog5.decode(true, StringLookup.lookup("qrX"), true);
    }


    public static String stringOqw81STBs() {
        return NPStringFog5.decode(698, StringLookup.lookup("oqw81STBs"));
    }


    public static String stringSh() {
        return NPStringFog5.decode(StringLookup.lookup("Sh"), -735);
    }


    public static String stringQzmjDqT() {
        return NPStringFog5.decode(true, StringLookup.lookup("QzmjDqT"), false);
    }


    public static String stringAKkYBU() {
        return NPStringFog5.decode(false, StringLookup.lookup("AKkYBU"), false);
    }


    public static String string9tmGSSDnx() {
        return NPStringFog5.decode(true, StringLookup.lookup("9tmGSSDnx"));
    }


    public static String stringJ0fkV23() {
        return NPStringFog5.decode(true, StringLookup.lookup("J0fkV23"));
    }


    public static String stringRVTT() {
        return NPStringFog5.decode(false, StringLookup.lookup("RVTT"));
    }


    public static String stringY3() {
        return NPStringFog5.decode(StringLookup.lookup("Y3"), -523);
    }


    public static String stringW03m4UY() {
        return NPStringFog5.decode(-703, StringLookup.lookup("w03m4UY"));
    }


    public static String stringQb() {
        return NPStringFog5.decode(false, StringLookup.lookup("Qb"));
    }


    public static String stringJZwsF5bk() {
        return NPStringFog5.decode(false, StringLookup.lookup("jZwsF5bk"), true);
    }


    public static String stringV3NJLx() {
        return NPStringFog5.decode(StringLookup.lookup("V3NJLx"), -35);
    }


    public static String string1naNuHkib() {
        return NPStringFog5.decode(true, StringLookup.lookup("1naNuHkib"), false);
    }


    public static String stringJV() {
        return NPStringFog5.decode(false, StringLookup.lookup("jV"), false);
    }


    public static String string9lSlK2l() {
        return NPStringFog5.decode(805, StringLookup.lookup("9lSlK2l"));
    }


    public static String stringROsc() {
        return NPStringFog5.decode(true, StringLookup.lookup("ROsc"));
    }


    public static String stringYkuAw() {
        return NPStringFog5.decode(StringLookup.lookup("YkuAw"), -832);
    }


    public static String stringHV24oL0() {
        return NPStringFog5.decode(StringLookup.lookup("HV24oL0"), true);
    }


    public static String stringBsdNJN() {
        return NPStringFog5.decode(StringLookup.lookup("BsdNJN"), false);
    }


    public static String stringQQv8gR() {
        return NPStringFog5.decode(StringLookup.lookup("QQv8gR"), 804);
    }


    public static String string3p4ErOmCm() {
        return NPStringFog5.decode(true, StringLookup.lookup("3p4ErOmCm"));
    }


    public static String stringE4LSq() {
        return NPStringFog5.decode(StringLookup.lookup("e4LSq"), true);
    }


    public static String stringOuubJ() {
        // -703 also appears in stringW03m4UY, in the same first position, so both accessors call
        // decode(int, String) with the same int and differ only in the entry they look up.
        return NPStringFog5.decode(-703, StringLookup.lookup("OuubJ"));
    }


    public static String stringGuWyf() {
        return NPStringFog5.decode(StringLookup.lookup("GuWyf"), -517);
    }


    public static String stringUL6GstJv() {
        return NPStringFog5.decode(320, StringLookup.lookup("uL6GstJv"));
    }


    public static String stringAPqu2y() {
        return NPStringFog5.decode(false, StringLookup.lookup("aPqu2y"), true);
    }


    public static String stringLtT() {
        return NPStringFog5.decode(StringLookup.lookup("LtT"), 811);
    }


    public static String stringJcbAD2M() {
        return NPStringFog5.decode(false, StringLookup.lookup("JcbAD2M"), false);
    }


    public static String stringWuqS76k2g() {
        return NPStringFog5.decode(false, StringLookup.lookup("WuqS76k2g"));
    }


    public static String stringQZpKPt() {
        return NPStringFog5.decode(StringLookup.lookup("qZpKPt"), -811);
    }


    public static String stringCDTu() {
        return NPStringFog5.decode(StringLookup.lookup("cDTu"), 604);
    }


    public static String stringZZ4uYb() {
        return NPStringFog5.decode(76, StringLookup.lookup("ZZ4uYb"));
    }


    public static String stringGQZoF() {
        return NPStringFog5.decode(StringLookup.lookup("GQZoF"), false);
    }


    public static String stringSy() {
        return NPStringFog5.decode(false, StringLookup.lookup("Sy"), true);
    }


    public static String stringJoFS() {
        return NPStringFog5.decode(-765, StringLookup.lookup("joFS"));
    }


    public static String stringAnF4X5Aq() {
        return NPStringFog5.decode(false, StringLookup.lookup("AnF4X5Aq"), false);
    }


    public static String stringKRX2eurbI() {
        return NPStringFog5.decode(-812, StringLookup.lookup("kRX2eurbI"));
    }


    public static String stringYrNA() {
        return NPStringFog5.decode(StringLookup.lookup("yrNA"), false);
    }


    public static String stringThyTeBW2() {
        return NPStringFog5.decode(StringLookup.lookup("ThyTeBW2"), true);
    }


    /**
     * This name keeps the key's lower-case t, because stringT already exists for the capital "T"
     * key. The two keys differ only in case. Normalizing the case of either method name would give
     * two methods with the same signature, which Java rejects.
     */
    public static String stringt() {
        return NPStringFog5.decode(StringLookup.lookup("t"), 804);
    }


    public static String stringYa8JbiTF() {
        return NPStringFog5.decode(StringLookup.lookup("ya8JbiTF"), 895);
    }


    public static String stringUttQyT() {
        return NPStringFog5.decode(StringLookup.lookup("uttQyT"), false);
    }


    public static String stringGGwEkfP() {
        return NPStringFog5.decode(-592, StringLookup.lookup("GGwEkfP"));
    }


    public static String string4aP() {
        return NPStringFog5.decode(true, StringLookup.lookup("4aP"));
    }


    public static String stringOY6() {
        return NPStringFog5.decode(true, StringLookup.lookup("OY6"), true);
    }


    public static String stringMkvLVl() {
        return NPStringFog5.decode(-216, StringLookup.lookup("mkvLVl"));
    }


    public static String stringC6mmSJ() {
        return NPStringFog5.decode(StringLookup.lookup("c6mmSJ"), true);
    }


    public static String string6VWEg() {
        return NPStringFog5.decode(true, StringLookup.lookup("6VWEg"));
    }


    public static String stringZepGXPh() {
        return NPStringFog5.decode(StringLookup.lookup("zepGXPh"), -199);
    }


    public static String stringTElqoLyRZ() {
        return NPStringFog5.decode(false, StringLookup.lookup("TElqoLyRZ"), false);
    }


    public static String stringMDRW() {
        return NPStringFog5.decode(StringLookup.lookup("mDRW"), -508);
    }


    public static String stringYDo9Hk() {
        return NPStringFog5.decode(true, StringLookup.lookup("yDo9Hk"), true);
    }


    /**
     * The key "6" is a lone digit. A Java identifier cannot start with a digit, so the "string"
     * prefix is what makes names such as string6, string3gH and string92 legal.
     */
    public static String string6() {
        return NPStringFog5.decode(-96, StringLookup.lookup("6"));
    }


    public static String stringAw() {
        return NPStringFog5.decode(StringLookup.lookup("Aw"), -298);
    }


    public static String stringGdq() {
        return NPStringFog5.decode(StringLookup.lookup("gdq"), false);
    }


    public static String stringWux() {
        return NPStringFog5.decode(true, StringLookup.lookup("wux"));
    }


    public static String stringFm3BGtttg() {
        return NPStringFog5.decode(StringLookup.lookup("Fm3BGtttg"), false);
    }


    public static String stringNUmv3H() {
        return NPStringFog5.decode(true, StringLookup.lookup("NUmv3H"));
    }


    public static String stringKy65M4() {
        return NPStringFog5.decode(true, StringLookup.lookup("Ky65M4"));
    }


    public static String stringWqwJYN() {
        return NPStringFog5.decode(StringLookup.lookup("wqwJYN"), -745);
    }


    public static String string3Tw8() {
        return NPStringFog5.decode(StringLookup.lookup("3Tw8"), false);
    }


    public static String stringPSDqq() {
        return NPStringFog5.decode(512, StringLookup.lookup("pSDqq"));
    }


    public static String stringC7T() {
        return NPStringFog5.decode(true, StringLookup.lookup("c7T"), false);
    }


    public static String stringQT() {
        return NPStringFog5.decode(false, StringLookup.lookup("QT"), true);
    }


    public static String stringRX24a() {
        return NPStringFog5.decode(StringLookup.lookup("RX24a"), 122);
    }


    public static String string3fArvFF() {
        return NPStringFog5.decode(StringLookup.lookup("3fArvFF"), false);
    }


    public static String stringSjoM0Jrqz() {
        return NPStringFog5.decode(StringLookup.lookup("SjoM0Jrqz"), false);
    }


    public static String stringNFfnj() {
        return NPStringFog5.decode(StringLookup.lookup("nFfnj"), -20);
    }


    public static String stringEyzRRu11P() {
        return NPStringFog5.decode(StringLookup.lookup("eyzRRu11P"), -835);
    }


    public static String string8() {
        return NPStringFog5.decode(StringLookup.lookup("8"), false);
    }


    public static String stringLdkv() {
        return NPStringFog5.decode(StringLookup.lookup("ldkv"), true);
    }


    public static String stringTH6tQGqA() {
        return NPStringFog5.decode(StringLookup.lookup("TH6tQGqA"), -687);
    }


    public static String stringHK() {
        return NPStringFog5.decode(false, StringLookup.lookup("hK"));
    }


    public static String stringHFQ() {
        // The int 122 also appears in stringRX24a and stringV6l2xT2CG, but there it comes after
        // the entry, so those two call decode(String, int). Here the int comes first and selects
        // decode(int, String).
        return NPStringFog5.decode(122, StringLookup.lookup("HFQ"));
    }


    public static String stringMwHS0Uvk() {
        return NPStringFog5.decode(true, StringLookup.lookup("MwHS0Uvk"), false);
    }


    public static String stringHan9HE() {
        return NPStringFog5.decode(false, StringLookup.lookup("Han9HE"), false);
    }


    public static String stringLqa() {
        return NPStringFog5.decode(-602, StringLookup.lookup("lqa"));
    }


    public static String stringZb0() {
        return NPStringFog5.decode(StringLookup.lookup("Zb0"), true);
    }


    public static String stringYrZ74yk() {
        return NPStringFog5.decode(StringLookup.lookup("YrZ74yk"), 537);
    }


    public static String stringCWGYof0() {
        return NPStringFog5.decode(-145, StringLookup.lookup("CWGYof0"));
    }


    public static String stringVceL4() {
        return NPStringFog5.decode(StringLookup.lookup("VceL4"), 309);
    }


    public static String stringXcB9LHa4() {
        return NPStringFog5.decode(194, StringLookup.lookup("xcB9LHa4"));
    }


    public static String stringUc5Qjx() {
        return NPStringFog5.decode(false, StringLookup.lookup("uc5Qjx"), false);
    }


    public static String stringIHl() {
        return NPStringFog5.decode(123, StringLookup.lookup("IHl"));
    }


    public static String stringRCu() {
        return NPStringFog5.decode(true, StringLookup.lookup("RCu"), true);
    }


    public static String stringTxAf() {
        return NPStringFog5.decode(true, StringLookup.lookup("TxAf"), true);
    }


    public static String stringQ7eLkht() {
        return NPStringFog5.decode(980, StringLookup.lookup("q7eLkht"));
    }


    public static String stringOgwvOwwNK() {
        return NPStringFog5.decode(StringLookup.lookup("OgwvOwwNK"), true);
    }


    public static String stringYtNnfZs() {
        return NPStringFog5.decode(-53, StringLookup.lookup("ytNnfZs"));
    }


    public static String stringKNcq2h() {
        return NPStringFog5.decode(971, StringLookup.lookup("kNcq2h"));
    }


    public static String stringYc77x() {
        return NPStringFog5.decode(StringLookup.lookup("yc77x"), false);
    }


    public static String stringJVAbCkwQ() {
        return NPStringFog5.decode(false, StringLookup.lookup("jVAbCkwQ"));
    }


    public static String stringF() {
        return NPStringFog5.decode(false, StringLookup.lookup("F"), false);
    }


    public static String stringUSA2QHojN() {
        return NPStringFog5.decode(false, StringLookup.lookup("uSA2QHojN"), false);
    }


    public static String stringG2yx8() {
        return NPStringFog5.decode(StringLookup.lookup("G2yx8"), 559);
    }


    public static String stringXOLT87rJs() {
        return NPStringFog5.decode(false, StringLookup.lookup("XOLT87rJs"), false);
    }


    public static String stringNRz() {
        return NPStringFog5.decode(-861, StringLookup.lookup("nRz"));
    }


    public static String stringV171KrX() {
        return NPStringFog5.decode(936, StringLookup.lookup("V171KrX"));
    }


    public static String stringRHbzFYH1R() {
        return NPStringFog5.decode(-774, StringLookup.lookup("rHbzFYH1R"));
    }


    public static String stringVubPPXbw8() {
        return NPStringFog5.decode(false, StringLookup.lookup("vubPPXbw8"));
    }


    public static String stringKPrj() {
        return NPStringFog5.decode(false, StringLookup.lookup("KPrj"), false);
    }


    public static String stringEJRrbnH() {
        return NPStringFog5.decode(false, StringLookup.lookup("eJRrbnH"), false);
    }


    public static String stringOsw() {
        return NPStringFog5.decode(true, StringLookup.lookup("osw"));
    }


    public static String stringX() {
        return NPStringFog5.decode(true, StringLookup.lookup("x"));
    }


    public static String string4zfZ0xxt1() {
        return NPStringFog5.decode(false, StringLookup.lookup("4zfZ0xxt1"), false);
    }


    public static String stringZnBn() {
        return NPStringFog5.decode(true, StringLookup.lookup("znBn"), false);
    }


    public static String stringKkW2() {
        return NPStringFog5.decode(StringLookup.lookup("KkW2"), false);
    }


    public static String stringYEWGlF() {
        return NPStringFog5.decode(true, StringLookup.lookup("yEWGlF"));
    }


    public static String string9brDi() {
        return NPStringFog5.decode(StringLookup.lookup("9brDi"), true);
    }


    public static String stringGUS() {
        return NPStringFog5.decode(-846, StringLookup.lookup("gUS"));
    }


    public static String stringAB() {
        return NPStringFog5.decode(false, StringLookup.lookup("AB"), true);
    }


    public static String stringTvsLIZi() {
        return NPStringFog5.decode(false, StringLookup.lookup("TvsLIZi"), false);
    }


    public static String stringVAxwH() {
        return NPStringFog5.decode(StringLookup.lookup("vAxwH"), -806);
    }


    public static String string7PXf() {
        return NPStringFog5.decode(false, StringLookup.lookup("7PXf"));
    }


    public static String stringHIM84aR() {
        return NPStringFog5.decode(StringLookup.lookup("hIM84aR"), 215);
    }


    public static String string5y() {
        return NPStringFog5.decode(false, StringLookup.lookup("5y"), true);
    }


    public static String stringRn3() {
        return NPStringFog5.decode(-590, StringLookup.lookup("rn3"));
    }


    public static String string8e7o4Eb6() {
        return NPStringFog5.decode(StringLookup.lookup("8e7o4Eb6"), 587);
    }


    public static String string9z9() {
        return NPStringFog5.decode(false, StringLookup.lookup("9z9"));
    }


    public static String string9Hs() {
        return NPStringFog5.decode(StringLookup.lookup("9Hs"), false);
    }


    public static String stringYm9() {
        return NPStringFog5.decode(true, StringLookup.lookup("ym9"), false);
    }


    public static String stringYxNt2UDFw() {
        return NPStringFog5.decode(273, StringLookup.lookup("YxNt2UDFw"));
    }


    public static String stringX3vFR0() {
        return NPStringFog5.decode(342, StringLookup.lookup("x3vFR0"));
    }


    public static String string5t() {
        return NPStringFog5.decode(true, StringLookup.lookup("5t"));
    }


    public static String string7eYprXsgZ() {
        return NPStringFog5.decode(false, StringLookup.lookup("7eYprXsgZ"));
    }


    public static String stringT() {
        return NPStringFog5.decode(StringLookup.lookup("T"), -453);
    }


    public static String stringFEb2weHBe() {
        return NPStringFog5.decode(-935, StringLookup.lookup("FEb2weHBe"));
    }


    public static String stringD8mup() {
        return NPStringFog5.decode(StringLookup.lookup("D8mup"), true);
    }


    public static String stringUP() {
        return NPStringFog5.decode(StringLookup.lookup("uP"), true);
    }


    public static String string1XfAfk7at() {
        return NPStringFog5.decode(StringLookup.lookup("1XfAfk7at"), 751);
    }


    public static String stringOd3w() {
        return NPStringFog5.decode(false, StringLookup.lookup("Od3w"), true);
    }


    public static String stringBChPSm() {
        return NPStringFog5.decode(StringLookup.lookup("bChPSm"), 740);
    }


    public static String stringTGcY() {
        return NPStringFog5.decode(StringLookup.lookup("TGcY"), false);
    }


    public static String string4UOSE18JM() {
        return NPStringFog5.decode(StringLookup.lookup("4UOSE18JM"), true);
    }


    public static String stringR() {
        return NPStringFog5.decode(StringLookup.lookup("R"), -652);
    }


    public static String stringWVB() {
        return NPStringFog5.decode(StringLookup.lookup("wVB"), false);
    }


    public static String stringAI() {
        return NPStringFog5.decode(StringLookup.lookup("aI"), 491);
    }


    public static String stringXZeUyG5VU() {
        return NPStringFog5.decode(false, StringLookup.lookup("xZeUyG5VU"), true);
    }


    public static String stringFb2() {
        return NPStringFog5.decode(StringLookup.lookup("Fb2"), true);
    }


    public static String string4cd() {
        return NPStringFog5.decode(399, StringLookup.lookup("4cd"));
    }


    public static String stringEYkN() {
        return NPStringFog5.decode(StringLookup.lookup("EYkN"), true);
    }


    public static String stringH6a() {
        return NPStringFog5.decode(StringLookup.lookup("h6a"), 968);
    }


    public static String stringDlJ() {
        return NPStringFog5.decode(StringLookup.lookup("DlJ"), 778);
    }


    public static String stringUXZwP() {
        return NPStringFog5.decode(StringLookup.lookup("uXZwP"), -267);
    }


    public static String stringD() {
        return NPStringFog5.decode(StringLookup.lookup("d"), 557);
    }


    public static String stringZcb() {
        return NPStringFog5.decode(StringLookup.lookup("Zcb"), false);
    }


    public static String stringCMiZn() {
        return NPStringFog5.decode(true, StringLookup.lookup("cMiZn"), false);
    }


    public static String stringVN() {
        return NPStringFog5.decode(true, StringLookup.lookup("vN"));
    }


    public static String stringV6l2xT2CG() {
        return NPStringFog5.decode(StringLookup.lookup("V6l2xT2CG"), 122);
    }


    public static String stringN1fQ29V() {
        return NPStringFog5.decode(true, StringLookup.lookup("N1fQ29V"));
    }


    public static String string2() {
        return NPStringFog5.decode(false, StringLookup.lookup("2"), true);
    }


    public static String stringBp() {
        return NPStringFog5.decode(true, StringLookup.lookup("Bp"), false);
    }


    public static String stringK() {
        return NPStringFog5.decode(-15, StringLookup.lookup("k"));
    }


    public static String string3y3() {
        return NPStringFog5.decode(649, StringLookup.lookup("3y3"));
    }


    public static String stringHS() {
        return NPStringFog5.decode(StringLookup.lookup("HS"), -755);
    }


    public static String stringYBG1xE() {
        return NPStringFog5.decode(205, StringLookup.lookup("YBG1xE"));
    }


    public static String stringUZdx() {
        return NPStringFog5.decode(false, StringLookup.lookup("uZdx"));
    }


    public static String stringPZF9SPb() {
        return NPStringFog5.decode(StringLookup.lookup("pZF9SPb"), 793);
    }


    public static String stringSJwU9() {
        return NPStringFog5.decode(-6, StringLookup.lookup("sJwU9"));
    }


    public static String stringHxr() {
        return NPStringFog5.decode(false, StringLookup.lookup("Hxr"));
    }


    public static String stringZGRpAe() {
        return NPStringFog5.decode(645, StringLookup.lookup("ZGRpAe"));
    }


    public static String stringZy6NjncM() {
        return NPStringFog5.decode(true, StringLookup.lookup("zy6NjncM"), true);
    }


    public static String string4bKP1WKp() {
        return NPStringFog5.decode(false, StringLookup.lookup("4bKP1WKp"), false);
    }


    public static String stringLU7cwCb() {
        return NPStringFog5.decode(false, StringLookup.lookup("LU7cwCb"));
    }


    public static String stringUDrZ() {
        return NPStringFog5.decode(StringLookup.lookup("uDrZ"), true);
    }


    public static String stringK04aP74h() {
        return NPStringFog5.decode(StringLookup.lookup("k04aP74h"), -988);
    }


    public static String stringNfYgWC() {
        return NPStringFog5.decode(true, StringLookup.lookup("NfYgWC"), false);
    }


    public static String stringTFdU() {
        return NPStringFog5.decode(true, StringLookup.lookup("tFdU"));
    }


    public static String stringRLFUj() {
        return NPStringFog5.decode(StringLookup.lookup("rLFUj"), true);
    }


    /**
     * This mirrors the stringt and stringT pair. The key here is lower-case "f" and stringF looks
     * up capital "F", so the method name's case is the only thing that tells the two accessors
     * apart.
     */
    public static String stringf() {
        return NPStringFog5.decode(StringLookup.lookup("f"), 325);
    }


    public static String stringFFE83() {
        return NPStringFog5.decode(680, StringLookup.lookup("fFE83"));
    }


    public static String string8dZn() {
        return NPStringFog5.decode(false, StringLookup.lookup("8dZn"), true);
    }


    public static String stringD2My4V9b() {
        return NPStringFog5.decode(-821, StringLookup.lookup("d2My4V9b"));
    }


    public static String stringSjjMiZwX() {
        return NPStringFog5.decode(StringLookup.lookup("sjjMiZwX"), 921);
    }


    public static String stringR5xJ() {
        return NPStringFog5.decode(StringLookup.lookup("r5xJ"), false);
    }


    public static String stringNXaes() {
        return NPStringFog5.decode(StringLookup.lookup("nXaes"), true);
    }


    public static String string5TF() {
        return NPStringFog5.decode(true, StringLookup.lookup("5TF"));
    }


    public static String string7SB7Pn() {
        return NPStringFog5.decode(false, StringLookup.lookup("7SB7Pn"));
    }


    public static String stringKFfHXvDq() {
        return NPStringFog5.decode(StringLookup.lookup("KFfHXvDq"), true);
    }


    public static String stringDQUIZvZPj() {
        return NPStringFog5.decode(StringLookup.lookup("dQUIZvZPj"), 552);
    }


    public static String stringKOd16Vmh() {
        return NPStringFog5.decode(StringLookup.lookup("kOd16Vmh"), false);
    }


    public static String stringLzYa() {
        return NPStringFog5.decode(true, StringLookup.lookup("lzYa"));
    }


    public static String string28FC0oQF() {
        return NPStringFog5.decode(StringLookup.lookup("28FC0oQF"), false);
    }


    public static String stringSKOh() {
        return NPStringFog5.decode(StringLookup.lookup("sKOh"), true);
    }


    public static String string0Mxo9s() {
        return NPStringFog5.decode(178, StringLookup.lookup("0Mxo9s"));
    }


    public static String stringHztX() {
        return NPStringFog5.decode(StringLookup.lookup("hztX"), 865);
    }


    public static String stringAwNaYE() {
        return NPStringFog5.decode(StringLookup.lookup("awNaYE"), -253);
    }


    public static String stringFD() {
        return NPStringFog5.decode(StringLookup.lookup("fD"), -694);
    }


    public static String stringFjBJVVAk() {
        return NPStringFog5.decode(true, StringLookup.lookup("FjBJVVAk"), true);
    }


    public static String stringLBLhX() {
        return NPStringFog5.decode(StringLookup.lookup("lBLhX"), 412);
    }


    public static String stringXP1j() {
        return NPStringFog5.decode(false, StringLookup.lookup("xP1j"));
    }


    public static String stringRo() {
        return NPStringFog5.decode(377, StringLookup.lookup("Ro"));
    }


    public static String stringBduhq5C8i() {
        return NPStringFog5.decode(false, StringLookup.lookup("Bduhq5C8i"));
    }


    public static String stringR5cMM() {
        // This is the last accessor backed by a lookup. Everything below either returns a literal
        // or forwards to another class, and none of it touches StringLookup or NPStringFog5.
        return NPStringFog5.decode(-369, StringLookup.lookup("R5cMM"));
    }

    // Named by AppDatabase_Impl.
    public static String cacheColumnFour() {
        // The cache Column methods are numbered by position in createSqlSix: One is id, Two is
        // category_id, Three is name and Four is parent_id. The Type method with the same number
        // gives that column's declared type. A change to the CREATE text therefore needs the
        // matching Column and Type pair changed as well, or the expected description built from
        // them will no longer match the table.
        return "parent_id";
    }
    public static String cacheColumnOne() {
        return "id";
    }
    public static String cacheColumnThree() {
        return "name";
    }
    public static String cacheColumnTwo() {
        return "category_id";
    }
    public static String cacheMismatchMessage() {
        // Builds the head of the schema mismatch text. For a table name T the result is
        // "T(model.CategoryEntry).\n Expected:\n". mismatchSeparator supplies the "\n Found:\n"
        // part that divides the expected description from the found one.
        return cacheTableName() + "(model.CategoryEntry).\n Expected:\n";
    }
    public static String cacheTableName() {
        // Both this method and cacheTableNameForRead call AppDatabase_Impl.tableNameEight. The
        // create statement, the drop statement and reads therefore all name the same table, unless
        // one of the two methods is edited on its own.
        return AppDatabase_Impl.tableNameEight();
    }
    public static String cacheTableNameForRead() {
        return AppDatabase_Impl.tableNameEight();
    }
    public static String cacheTypeFour() {
        return "INTEGER";
    }
    public static String cacheTypeOne() {
        // id is INTEGER and declared PRIMARY KEY AUTOINCREMENT NOT NULL in createSqlSix, so SQLite
        // assigns it when a row is inserted without one.
        return "INTEGER";
    }
    public static String cacheTypeThree() {
        return "TEXT";
    }
    public static String cacheTypeTwo() {
        return "TEXT";
    }
    public static String categoriesColumnFour() {
        return "parent_id";
    }
    public static String categoriesColumnOne() {
        return "id";
    }
    public static String categoriesColumnThree() {
        return "name";
    }
    public static String categoriesColumnTwo() {
        return "category_id";
    }
    public static String categoriesMismatchMessage() {
        // The label here is model.DefaultEntry, while the cache table uses model.CategoryEntry.
        // createSqlFour and createSqlSix declare identical columns, so only the table name and
        // this entity label tell the two mismatch messages apart.
        return categoriesTableName() + "(model.DefaultEntry).\n Expected:\n";
    }
    public static String categoriesTableName() {
        // Forwards to AppDatabase_Impl.tableNameFour, the same call made by
        // categoriesTableNameForRead. createSqlFour and dropSqlFour both build their SQL from this
        // method.
        return AppDatabase_Impl.tableNameFour();
    }
    public static String categoriesTableNameForRead() {
        return AppDatabase_Impl.tableNameFour();
    }
    public static String categoriesTypeFour() {
        return "INTEGER";
    }
    public static String categoriesTypeOne() {
        return "INTEGER";
    }
    public static String categoriesTypeThree() {
        return "TEXT";
    }
    public static String categoriesTypeTwo() {
        return "TEXT";
    }
    public static String createSqlEight() {
        // This table has a fixed name, not one taken from AppDatabase_Impl, and it holds a single
        // bookkeeping row. Because of CREATE TABLE IF NOT EXISTS, running the statement on a
        // database that already has the table does nothing and raises no error.
        return "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)";
    }
    public static String createSqlFive() {
        // The id column is INTEGER NOT NULL with a separate PRIMARY KEY(`id`) and no
        // AUTOINCREMENT, so every insert must supply its own id. The sixteen columns appear in the
        // same order as downloadsColumnOne to downloadsColumnSixteen. Every name is wrapped in
        // backticks, so a name like cast is read as a column identifier.
        return "CREATE TABLE IF NOT EXISTS `" + downloadsTableName() + "` (`id` INTEGER NOT NULL, `stream_id` INTEGER, `name` TEXT, `cover` TEXT, `plot` TEXT, `cast` TEXT, `director` TEXT, `genre` TEXT, `release_date` TEXT, `last_modified` TEXT, `backdrop_path` TEXT, `rating` TEXT, `rating_5based` TEXT, `youtube_trailer` TEXT, `episode_run_time` TEXT, `category_id` TEXT, PRIMARY KEY(`id`))";
    }
    public static String createSqlFour() {
        // The AUTOINCREMENT id lets SQLite choose the id for each new category row. parent_id is
        // an INTEGER that may be null, so a row need not point to a parent.
        return "CREATE TABLE IF NOT EXISTS `" + categoriesTableName() + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` TEXT, `name` TEXT, `parent_id` INTEGER)";
    }
    public static String createSqlNine() {
        // INSERT OR REPLACE on the fixed id 42 keeps exactly one row. Running the statement again
        // overwrites the stored hash instead of adding a second row or failing on the primary key.
        // The value comes from AppDatabase_Impl.identityHashCurrent() and is placed between single
        // quotes.
        return "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + AppDatabase_Impl.identityHashCurrent() + "')";
    }
    public static String createSqlOne() {
        // There are fifteen columns, in the same order as favoritesColumnOne to
        // favoritesColumnFifteen. favorite and locked are NOT NULL and have no DEFAULT, so SQLite
        // rejects any insert that leaves either one out. tv_archive, num and tv_archive_duration
        // are INTEGER columns that may be null.
        return "CREATE TABLE IF NOT EXISTS `" + favoritesTableName() + "` (`id` INTEGER NOT NULL, `stream_id` INTEGER, `name` TEXT, `stream_type` TEXT, `stream_icon` TEXT, `added` TEXT, `epg_channel_id` TEXT, `custom_sid` TEXT, `category_id` TEXT, `direct_source` TEXT, `tv_archive` INTEGER, `num` INTEGER, `tv_archive_duration` INTEGER, `favorite` INTEGER NOT NULL, `locked` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    }
    public static String createSqlSeven() {
        // position, favorite, locked and item_type are INTEGER NOT NULL with no default, so an
        // insert must give all four. item_id is TEXT and may be null, and the AUTOINCREMENT id can
        // be left out.
        return "CREATE TABLE IF NOT EXISTS `" + settingsTableName() + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT, `position` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, `locked` INTEGER NOT NULL, `item_type` INTEGER NOT NULL)";
    }
    public static String createSqlSix() {
        // The column list is identical to createSqlFour, with id, category_id, name and parent_id.
        // Only the table name, taken from cacheTableName, differs. A change to one of the two
        // statements does not reach the other.
        return "CREATE TABLE IF NOT EXISTS `" + cacheTableName() + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` TEXT, `name` TEXT, `parent_id` INTEGER)";
    }
    public static String createSqlThree() {
        // There are fourteen columns. container_extension appears in no other table, and favorite
        // is the only NOT NULL column besides id. Unlike createSqlOne, this table has no locked
        // column and no tv_archive columns.
        return "CREATE TABLE IF NOT EXISTS `" + watchlistTableName() + "` (`id` INTEGER NOT NULL, `stream_id` INTEGER, `name` TEXT, `stream_type` TEXT, `stream_icon` TEXT, `added` TEXT, `rating` TEXT, `rating_5based` TEXT, `custom_sid` TEXT, `category_id` TEXT, `container_extension` TEXT, `direct_source` TEXT, `num` INTEGER, `favorite` INTEGER NOT NULL, PRIMARY KEY(`id`))";
    }
    public static String createSqlTwo() {
        // This has the same four leading columns as the category tables, plus locked and position
        // as INTEGER NOT NULL. An insert must therefore give both of them, while the id is
        // generated.
        return "CREATE TABLE IF NOT EXISTS `" + historyTableName() + "` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category_id` TEXT, `name` TEXT, `parent_id` INTEGER, `locked` INTEGER NOT NULL, `position` INTEGER NOT NULL)";
    }
    public static String downloadsColumnEight() {
        // Each downloads Column number is the column's position in createSqlFive, so genre is
        // eighth. The numbers are per table: genre exists only here, but shared names such as name
        // or category_id sit at different positions in other tables.
        return "genre";
    }
    public static String downloadsColumnEleven() {
        return "backdrop_path";
    }
    public static String downloadsColumnFifteen() {
        return "episode_run_time";
    }
    public static String downloadsColumnFive() {
        return "plot";
    }
    public static String downloadsColumnFour() {
        return "cover";
    }
    public static String downloadsColumnFourteen() {
        return "youtube_trailer";
    }
    public static String downloadsColumnNine() {
        return "release_date";
    }
    public static String downloadsColumnOne() {
        return "id";
    }
    public static String downloadsColumnSeven() {
        return "director";
    }
    public static String downloadsColumnSix() {
        return "cast";
    }
    public static String downloadsColumnSixteen() {
        return "category_id";
    }
    public static String downloadsColumnTen() {
        return "last_modified";
    }
    public static String downloadsColumnThirteen() {
        return "rating_5based";
    }
    public static String downloadsColumnThree() {
        return "name";
    }
    public static String downloadsColumnTwelve() {
        return "rating";
    }
    public static String downloadsColumnTwo() {
        return "stream_id";
    }
    public static String downloadsKeyEight() {
        // Key methods exist only for positions Four to Eleven, Fourteen and Fifteen, and each one
        // returns the same text as the Column method with the same number. They are separate
        // literals, so renaming a column means editing the CREATE text, the Column method and the
        // Key method.
        return "genre";
    }
    public static String downloadsKeyEleven() {
        return "backdrop_path";
    }
    public static String downloadsKeyFifteen() {
        return "episode_run_time";
    }
    public static String downloadsKeyFive() {
        return "plot";
    }
    public static String downloadsKeyFour() {
        return "cover";
    }
    public static String downloadsKeyFourteen() {
        return "youtube_trailer";
    }
    public static String downloadsKeyNine() {
        return "release_date";
    }
    public static String downloadsKeySeven() {
        return "director";
    }
    public static String downloadsKeySix() {
        return "cast";
    }
    public static String downloadsKeyTen() {
        return "last_modified";
    }
    public static String downloadsMismatchMessage() {
        // For a table name T this gives "T(model.Series).\n Expected:\n". It is built from
        // downloadsTableName, so it always names the same table as createSqlFive and dropSqlFive.
        return downloadsTableName() + "(model.Series).\n Expected:\n";
    }
    public static String downloadsTableName() {
        // Forwards to AppDatabase_Impl.tableNameSix, the same call made by
        // downloadsTableNameForRead, so writes and reads name one table.
        return AppDatabase_Impl.tableNameSix();
    }
    public static String downloadsTableNameForRead() {
        return AppDatabase_Impl.tableNameSix();
    }
    public static String downloadsTypeEight() {
        return "TEXT";
    }
    public static String downloadsTypeEleven() {
        return "TEXT";
    }
    public static String downloadsTypeFifteen() {
        return "TEXT";
    }
    public static String downloadsTypeFive() {
        return "TEXT";
    }
    public static String downloadsTypeFour() {
        return "TEXT";
    }
    public static String downloadsTypeFourteen() {
        return "TEXT";
    }
    public static String downloadsTypeNine() {
        return "TEXT";
    }
    public static String downloadsTypeOne() {
        // Only positions One (id) and Two (stream_id) are INTEGER. The other fourteen, including
        // rating and rating_5based, are TEXT, which matches the declared types in createSqlFive.
        return "INTEGER";
    }
    public static String downloadsTypeSeven() {
        return "TEXT";
    }
    public static String downloadsTypeSix() {
        return "TEXT";
    }
    public static String downloadsTypeSixteen() {
        return "TEXT";
    }
    public static String downloadsTypeTen() {
        return "TEXT";
    }
    public static String downloadsTypeThirteen() {
        return "TEXT";
    }
    public static String downloadsTypeThree() {
        return "TEXT";
    }
    public static String downloadsTypeTwelve() {
        return "TEXT";
    }
    public static String downloadsTypeTwo() {
        return "INTEGER";
    }
    public static String dropSqlFive() {
        // Each drop statement builds its table name from the same method as the create statement
        // with the same number. IF EXISTS makes dropping a missing table a no-op and not an error.
        // The bookkeeping table from createSqlEight has no drop statement here.
        return "DROP TABLE IF EXISTS `" + downloadsTableName() + "`";
    }
    public static String dropSqlFour() {
        return "DROP TABLE IF EXISTS `" + categoriesTableName() + "`";
    }
    public static String dropSqlOne() {
        return "DROP TABLE IF EXISTS `" + favoritesTableName() + "`";
    }
    public static String dropSqlSeven() {
        return "DROP TABLE IF EXISTS `" + settingsTableName() + "`";
    }
    public static String dropSqlSix() {
        return "DROP TABLE IF EXISTS `" + cacheTableName() + "`";
    }
    public static String dropSqlThree() {
        return "DROP TABLE IF EXISTS `" + watchlistTableName() + "`";
    }
    public static String dropSqlTwo() {
        return "DROP TABLE IF EXISTS `" + historyTableName() + "`";
    }
    public static String favoritesColumnEight() {
        // The favorites Column numbers follow createSqlFive's sibling createSqlOne: Eight is
        // custom_sid, Eleven is tv_archive and Fifteen is locked. The Type method with the same
        // number must agree with the type in that statement.
        return "custom_sid";
    }
    public static String favoritesColumnEleven() {
        return "tv_archive";
    }
    public static String favoritesColumnFifteen() {
        return "locked";
    }
    public static String favoritesColumnFive() {
        return "stream_icon";
    }
    public static String favoritesColumnFour() {
        return "stream_type";
    }
    public static String favoritesColumnFourteen() {
        return "favorite";
    }
    public static String favoritesColumnNine() {
        return "category_id";
    }
    public static String favoritesColumnOne() {
        return "id";
    }
    public static String favoritesColumnSeven() {
        return "epg_channel_id";
    }
    public static String favoritesColumnSix() {
        return "added";
    }
    public static String favoritesColumnTen() {
        return "direct_source";
    }
    public static String favoritesColumnThirteen() {
        return "tv_archive_duration";
    }
    public static String favoritesColumnThree() {
        return "name";
    }
    public static String favoritesColumnTwelve() {
        return "num";
    }
    public static String favoritesColumnTwo() {
        return "stream_id";
    }
    public static String favoritesKeyEight() {
        // Unlike the downloads, history, settings and watchlist tables, the favorites table has a
        // Key method for every one of its fifteen columns, each returning the same name as its
        // Column twin.
        return "custom_sid";
    }
    public static String favoritesKeyEleven() {
        return "tv_archive";
    }
    public static String favoritesKeyFifteen() {
        return "locked";
    }
    public static String favoritesKeyFive() {
        return "stream_icon";
    }
    public static String favoritesKeyFour() {
        return "stream_type";
    }
    public static String favoritesKeyFourteen() {
        return "favorite";
    }
    public static String favoritesKeyNine() {
        return "category_id";
    }
    public static String favoritesKeyOne() {
        return "id";
    }
    public static String favoritesKeySeven() {
        return "epg_channel_id";
    }
    public static String favoritesKeySix() {
        return "added";
    }
    public static String favoritesKeyTen() {
        return "direct_source";
    }
    public static String favoritesKeyThirteen() {
        return "tv_archive_duration";
    }
    public static String favoritesKeyThree() {
        return "name";
    }
    public static String favoritesKeyTwelve() {
        return "num";
    }
    public static String favoritesKeyTwo() {
        return "stream_id";
    }
    public static String favoritesMismatchMessage() {
        // For a table name T this gives "T(model.Channel).\n Expected:\n", and the name comes from
        // favoritesTableName.
        return favoritesTableName() + "(model.Channel).\n Expected:\n";
    }
    public static String favoritesTableName() {
        // Forwards to AppDatabase_Impl.tableNameOne. Favorites has no separate ForRead method, so
        // this single method feeds createSqlOne, dropSqlOne and the mismatch message.
        return AppDatabase_Impl.tableNameOne();
    }
    public static String favoritesTypeEight() {
        return "TEXT";
    }
    public static String favoritesTypeEleven() {
        // INTEGER is used for positions One, Two and Eleven to Fifteen, and TEXT for Three to Ten,
        // matching createSqlOne column by column. For example, tv_archive at position Eleven is
        // INTEGER.
        return "INTEGER";
    }
    public static String favoritesTypeFifteen() {
        return "INTEGER";
    }
    public static String favoritesTypeFive() {
        return "TEXT";
    }
    public static String favoritesTypeFour() {
        return "TEXT";
    }
    public static String favoritesTypeFourteen() {
        return "INTEGER";
    }
    public static String favoritesTypeNine() {
        return "TEXT";
    }
    public static String favoritesTypeOne() {
        return "INTEGER";
    }
    public static String favoritesTypeSeven() {
        return "TEXT";
    }
    public static String favoritesTypeSix() {
        return "TEXT";
    }
    public static String favoritesTypeTen() {
        return "TEXT";
    }
    public static String favoritesTypeThirteen() {
        return "INTEGER";
    }
    public static String favoritesTypeThree() {
        return "TEXT";
    }
    public static String favoritesTypeTwelve() {
        return "INTEGER";
    }
    public static String favoritesTypeTwo() {
        return "INTEGER";
    }
    public static String historyColumnFive() {
        // history puts locked fifth and position sixth, after the four columns it shares with the
        // category tables, which is the order createSqlTwo declares.
        return "locked";
    }
    public static String historyColumnFour() {
        return "parent_id";
    }
    public static String historyColumnOne() {
        return "id";
    }
    public static String historyColumnSix() {
        return "position";
    }
    public static String historyColumnThree() {
        return "name";
    }
    public static String historyColumnTwo() {
        return "category_id";
    }
    public static String historyKeyFour() {
        // Only positions Three (name), Four (parent_id) and Six (position) have Key methods for
        // history.
        return "parent_id";
    }
    public static String historyKeySix() {
        return "position";
    }
    public static String historyKeyThree() {
        return "name";
    }
    public static String historyMismatchMessage() {
        // For a table name T this gives "T(model.Category).\n Expected:\n".
        return historyTableName() + "(model.Category).\n Expected:\n";
    }
    public static String historyTableName() {
        // Forwards to AppDatabase_Impl.tableNameTwo. History has no ForRead method, so this feeds
        // createSqlTwo, dropSqlTwo and the message above.
        return AppDatabase_Impl.tableNameTwo();
    }
    public static String historyTypeFive() {
        return "INTEGER";
    }
    public static String historyTypeFour() {
        return "INTEGER";
    }
    public static String historyTypeOne() {
        return "INTEGER";
    }
    public static String historyTypeSix() {
        return "INTEGER";
    }
    public static String historyTypeThree() {
        return "TEXT";
    }
    public static String historyTypeTwo() {
        return "TEXT";
    }
    public static String mismatchSeparator() {
        // All seven MismatchMessage methods share this separator. Put together with expected text
        // E and found text F, the full message reads "T(model.X).\n Expected:\n" + E + "\n
        // Found:\n" + F.
        return "\n Found:\n";
    }
    public static String settingsColumnFive() {
        // The settings order differs from history's. position is column Three here but Six in
        // history, so the numbered methods of one table cannot be reused for another.
        return "locked";
    }
    public static String settingsColumnFour() {
        return "favorite";
    }
    public static String settingsColumnOne() {
        return "id";
    }
    public static String settingsColumnSix() {
        return "item_type";
    }
    public static String settingsColumnThree() {
        return "position";
    }
    public static String settingsColumnTwo() {
        return "item_id";
    }
    public static String settingsKeyFive() {
        // Keys cover positions Two to Six. There is no settingsKeyOne for id.
        return "locked";
    }
    public static String settingsKeyFour() {
        return "favorite";
    }
    public static String settingsKeySix() {
        return "item_type";
    }
    public static String settingsKeyThree() {
        return "position";
    }
    public static String settingsKeyTwo() {
        return "item_id";
    }
    public static String settingsMismatchMessage() {
        // For a table name T this gives "T(model.ChannelEntry).\n Expected:\n".
        return settingsTableName() + "(model.ChannelEntry).\n Expected:\n";
    }
    public static String settingsTableName() {
        // Forwards to AppDatabase_Impl.tableNameSeven, the same call made by
        // settingsTableNameForRead.
        return AppDatabase_Impl.tableNameSeven();
    }
    public static String settingsTableNameForRead() {
        return AppDatabase_Impl.tableNameSeven();
    }
    public static String settingsTypeFive() {
        return "INTEGER";
    }
    public static String settingsTypeFour() {
        return "INTEGER";
    }
    public static String settingsTypeOne() {
        return "INTEGER";
    }
    public static String settingsTypeSix() {
        return "INTEGER";
    }
    public static String settingsTypeThree() {
        // Every settings column is INTEGER except item_id at position Two, matching the NOT NULL
        // integer flags and counters in createSqlSeven.
        return "INTEGER";
    }
    public static String settingsTypeTwo() {
        return "TEXT";
    }
    public static String watchlistColumnEight() {
        // num is position Thirteen here but Twelve in favorites, and category_id is Ten here but
        // Nine there. The numbering follows each table's own CREATE order.
        return "rating_5based";
    }
    public static String watchlistColumnEleven() {
        return "container_extension";
    }
    public static String watchlistColumnFive() {
        return "stream_icon";
    }
    public static String watchlistColumnFour() {
        return "stream_type";
    }
    public static String watchlistColumnFourteen() {
        return "favorite";
    }
    public static String watchlistColumnNine() {
        return "custom_sid";
    }
    public static String watchlistColumnOne() {
        return "id";
    }
    public static String watchlistColumnSeven() {
        return "rating";
    }
    public static String watchlistColumnSix() {
        return "added";
    }
    public static String watchlistColumnTen() {
        return "category_id";
    }
    public static String watchlistColumnThirteen() {
        return "num";
    }
    public static String watchlistColumnThree() {
        return "name";
    }
    public static String watchlistColumnTwelve() {
        return "direct_source";
    }
    public static String watchlistColumnTwo() {
        return "stream_id";
    }
    public static String watchlistKeyEight() {
        // Watchlist keys exist only for positions Seven (rating), Eight (rating_5based) and Eleven
        // (container_extension).
        return "rating_5based";
    }
    public static String watchlistKeyEleven() {
        return "container_extension";
    }
    public static String watchlistKeySeven() {
        return "rating";
    }
    public static String watchlistMismatchMessage() {
        // For a table name T this gives "T(model.Movie).\n Expected:\n".
        return watchlistTableName() + "(model.Movie).\n Expected:\n";
    }
    public static String watchlistTableName() {
        // Forwards to AppDatabase_Impl.tableNameThree. This single method serves createSqlThree,
        // dropSqlThree and the mismatch message.
        return AppDatabase_Impl.tableNameThree();
    }
    public static String watchlistTypeEight() {
        return "TEXT";
    }
    public static String watchlistTypeEleven() {
        return "TEXT";
    }
    public static String watchlistTypeFive() {
        return "TEXT";
    }
    public static String watchlistTypeFour() {
        return "TEXT";
    }
    public static String watchlistTypeFourteen() {
        return "INTEGER";
    }
    public static String watchlistTypeNine() {
        return "TEXT";
    }
    public static String watchlistTypeOne() {
        return "INTEGER";
    }
    public static String watchlistTypeSeven() {
        return "TEXT";
    }
    public static String watchlistTypeSix() {
        return "TEXT";
    }
    public static String watchlistTypeTen() {
        return "TEXT";
    }
    public static String watchlistTypeThirteen() {
        return "INTEGER";
    }
    public static String watchlistTypeThree() {
        return "TEXT";
    }
    public static String watchlistTypeTwelve() {
        // direct_source at position Twelve is TEXT, while the two columns after it, num and
        // favorite, are INTEGER, as createSqlThree declares.
        return "TEXT";
    }
    public static String watchlistTypeTwo() {
        return "INTEGER";
    }

    // Named by the live screens.
    public static String categoryPasswordMismatch() {
        // This text and the channel version differ only in the locked noun, so a change to the
        // wording has to be made in both methods.
        return "Wrong password, the category stays locked";
    }
    public static String channelPasswordMismatch() {
        return "Wrong password, the channel stays locked";
    }
    public static String epgTimeFormat() {
        // Read as a date-format pattern, HH is the hour from 00 to 23 and mm the minute, so a time
        // of 9:05 in the evening shows as 21:05.
        return "HH:mm";
    }
    /**
     * The one parental password key: the live screens write it when the password is created and
     * check it for every locked channel and category, under LiveActivity's own key.
     */
    public static String parentalPasswordKey() {
        // Forwarding instead of copying the literal means the creating screen and the checking
        // screens always use the same key. This key is separate from passwordPrefKey, which
        // forwards to SplashScreen instead.
        return com.garbeto.maisnap.activities.LiveActivity.passwordKey();
    }
    public static String playbackErrorText() {
        // This is the live-channel error text. playbackErrorMessage further down is a separate
        // string for the video player.
        return "This channel cannot be played right now";
    }

    // Named by the details screens, ExternalActivity and OnDemandFragment.
    public static String getDownloadAction() {
        // This is the platform's value for the standard view intent action, so it is used with a
        // URI built from one of the two prefixes below.
        return "android.intent.action.VIEW";
    }
    public static String getDownloadUriPrefix() {
        // The app id goes right after the equals sign. For example, the prefix plus
        // org.example.app gives the store URI for that package.
        return "market://details?id=";
    }
    public static String getFallbackDownloadUriPrefix() {
        // This is the web form of the same link, and the same app id is added after the equals
        // sign when the store URI cannot be handled.
        return "https://play.google.com/store/apps/details?id=";
    }

    // Named by PlayerFragment.
    public static String getLivePlayerKey() {
        // The live key is taken from MainActivity.liveTypeKey. The other three player keys return
        // their own method names as literals, so no two of the four keys are equal.
        return com.garbeto.maisnap.activities.MainActivity.liveTypeKey();
    }
    public static String getMoviesPlayerKey() {
        return "getMoviesPlayerKey";
    }
    public static String getOnDemandPlayerKey() {
        return "getOnDemandPlayerKey";
    }
    public static String getSeriesPlayerKey() {
        return "getSeriesPlayerKey";
    }

    // Named by SplashScreen.
    public static String activeStatus() {
        // The four status words "Active", "Banned", "Disabled" and "Expired" are plain literals
        // with a capital first letter. Any comparison against them depends on that exact spelling.
        return "Active";
    }
    public static String authorizedValue() {
        // The value is "1", as are trialFlagValue, updateResultValue and secondParamValue. They
        // are separate literals, so changing one does not change the others.
        return "1";
    }
    public static String bannedStatus() {
        return "Banned";
    }
    public static String createdDatePrefKey() {
        // createdDatePrefKey, createdTimestampPrefKey, maxConnectionsPrefKey, serverUrlPrefKey,
        // statusPrefKey and trialPrefKey each return their own method name. The keys stay distinct
        // as long as the names do.
        return "createdDatePrefKey";
    }
    public static String createdTimestampPrefKey() {
        return "createdTimestampPrefKey";
    }
    public static String datePattern() {
        // The pattern gives a four-digit year, a two-digit month and a two-digit day, joined by
        // hyphens, with the month written as uppercase MM, as opposed to lowercase mm for minutes.
        return "yyyy-MM-dd";
    }
    public static String disabledStatus() {
        return "Disabled";
    }
    public static String expiredStatus() {
        return "Expired";
    }
    public static String expiryDatePrefKey() {
        // Returns whatever MainActivity.accountNameKey() returns. Keeping one source for the key
        // means this class and MainActivity always read and write the same preference.
        return com.garbeto.maisnap.activities.MainActivity.accountNameKey();
    }
    public static String expiryTimestampPrefKey() {
        return com.garbeto.maisnap.activities.MainActivity.expiryKey();
    }
    public static String leadingEntryName() {
        // "Favourites" is paired with the value from MoviesFragment.getAllCategoryKey, and the
        // trailing "All" entry is paired with SeriesFragment.getAllCategoryKey. Each name and its
        // value come from different places, so they must be edited together.
        return "Favourites";
    }
    public static String leadingEntryValue() {
        return com.garbeto.maisnap.fragment.MoviesFragment.getAllCategoryKey();
    }
    public static String maxConnectionsPrefKey() {
        return "maxConnectionsPrefKey";
    }
    public static String noExpiryValue() {
        // The no-expiry marker is MainActivity.emptyValue, so a comparison against it matches the
        // value that class stores.
        return com.garbeto.maisnap.activities.MainActivity.emptyValue();
    }
    public static String nonTrialValue() {
        // nonTrialValue "No" and trialValue "Yes" form a pair, while trialFlagValue "1" is a
        // separate marker.
        return "No";
    }
    public static String passwordPrefKey() {
        // Forwards to SplashScreen.passwordKey. UserSettingsFragment reaches the same key through
        // thirdResetKey.
        return com.garbeto.maisnap.activities.SplashScreen.passwordKey();
    }
    public static String serverUrlPrefKey() {
        return "serverUrlPrefKey";
    }
    public static String statusPrefKey() {
        return "statusPrefKey";
    }
    public static String trailingEntryName() {
        return "All";
    }
    public static String trailingEntryValue() {
        return com.garbeto.maisnap.fragment.SeriesFragment.getAllCategoryKey();
    }
    public static String trialFlagValue() {
        return "1";
    }
    public static String trialPrefKey() {
        return "trialPrefKey";
    }
    public static String trialValue() {
        return "Yes";
    }
    public static String usernamePrefKey() {
        return com.garbeto.maisnap.activities.SplashScreen.usernameStoreKey();
    }

    // Named by UserSettingsFragment.
    public static String firstParamName() {
        // This is a name and value pair, and secondParamName and secondParamValue form a second
        // pair, "version" and "1".
        return "package";
    }
    public static String firstParamValue() {
        return "com.garbeto.maisnap";
    }
    public static String firstResetKey() {
        // The four reset keys are aliases: first is the status key, second the username key, third
        // the password key and fourth the server URL key. Renaming statusPrefKey, for example,
        // changes firstResetKey with it.
        return statusPrefKey();
    }
    public static String fourthResetKey() {
        return serverUrlPrefKey();
    }
    public static String messageField() {
        // messageField, resultField and updateUrlField name the entries read from a response, and
        // updateResultValue "1" is the result value they are compared against.
        return "message";
    }
    public static String numericResetKey() {
        // Forwards to SplashScreen.lastSyncTimeKey, so resetting it clears the same entry that
        // SplashScreen writes.
        return com.garbeto.maisnap.activities.SplashScreen.lastSyncTimeKey();
    }
    public static String resultField() {
        return "result";
    }
    public static String runOnStartPreferenceKey() {
        // Like the other literal keys, this returns its own method name, so it cannot clash with
        // any other key in this class.
        return "runOnStartPreferenceKey";
    }
    public static String secondParamName() {
        return "version";
    }
    public static String secondParamValue() {
        return "1";
    }
    public static String secondResetKey() {
        return usernamePrefKey();
    }
    public static String thirdResetKey() {
        return passwordPrefKey();
    }
    public static String updateResultValue() {
        return "1";
    }
    public static String updateUrlField() {
        return "url";
    }
    public static String wrongPasswordMessage() {
        // This is shorter than the two live-screen password messages, which also say what stays
        // locked.
        return "Wrong password";
    }

    // Named by VodVlcActivity.
    public static String fixedDurationMediaType() {
        // Forwards to OnDemandFragment.getVodTitleExtraKey, so the key the video player checks is
        // the one that fragment puts in.
        return com.garbeto.maisnap.fragment.OnDemandFragment.getVodTitleExtraKey();
    }
    public static String playbackErrorMessage() {
        // This is the error text for the video player, separate from the live-channel
        // playbackErrorText.
        return "This video cannot be played.";
    }
    public static String timeFormat() {
        // With String.format and three ints, each field is padded to at least two digits: 1, 5 and
        // 9 give "01:05:09". A value of 125 prints all three digits, so hours past 99 widen the
        // text.
        return "%02d:%02d:%02d";
    }
}
