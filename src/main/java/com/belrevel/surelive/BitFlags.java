/*
 * Defines long bit masks where each BIT_n equals 2 to the power n, for setting, clearing and
 * testing single bits of a 64-bit flag word with |, & and ~. As interface fields they are
 * implicitly public static final, so an implementing class can use them unqualified.
 */
package com.belrevel.surelive;

/**
 * Bit flag constants
 */
public interface BitFlags {


    /**
     * From BIT_31 up the values exceed Integer.MAX_VALUE (2147483647), so only the long type holds
     * them; casting BIT_32 to int yields 0.
     */
    long BIT_26 = 67108864L;
    long BIT_27 = 134217728L;
    long BIT_28 = 268435456L;
    long BIT_29 = 536870912L;
    long BIT_30 = 1073741824L;
    long BIT_31 = 2147483648L;
    long BIT_32 = 4294967296L;
    long BIT_33 = 8589934592L;
    long BIT_34 = 17179869184L;
    long BIT_35 = 34359738368L;
    long BIT_36 = 68719476736L;
    long BIT_37 = 137438953472L;
    long BIT_38 = 274877906944L;
    long BIT_39 = 549755813888L;
    long BIT_40 = 1099511627776L;
    long BIT_41 = 2199023255552L;
    long BIT_42 = 4398046511104L;
    long BIT_43 = 8796093022208L;
    long BIT_46 = 70368744177664L;
    long BIT_47 = 140737488355328L;
    long BIT_48 = 281474976710656L;
    long BIT_49 = 562949953421312L;
    long BIT_50 = 1125899906842624L;

    /**
     * These are int literals widened to long, so BIT_5 | BIT_40 is 1099511627808 with no overflow.
     */
    long BIT_0 = 1;
    long BIT_1 = 2;
    long BIT_2 = 4;
    long BIT_3 = 8;
    long BIT_4 = 16;
    long BIT_5 = 32;
    long BIT_6 = 64;
    long BIT_7 = 128;
    long BIT_8 = 256;
    long BIT_9 = 512;
    long BIT_10 = 1024;
    long BIT_11 = 2048;
    long BIT_12 = 4096;
    long BIT_13 = 8192;
    long BIT_14 = 16384;
    long BIT_15 = 32768;
    long BIT_16 = 65536;
    long BIT_17 = 131072;
    long BIT_18 = 262144;
    long BIT_19 = 524288;
    long BIT_20 = 1048576;
    long BIT_21 = 2097152;
    long BIT_22 = 4194304;
    long BIT_23 = 8388608;
    long BIT_24 = 16777216;
    long BIT_25 = 33554432;
}
