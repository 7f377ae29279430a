/*
 * Produces random strings of a fixed length by drawing each character uniformly from a symbol set;
 * the no-argument form gives 21 characters from uppercase letters and digits using SecureRandom.
 */
package com.calsanix.quotes.Utils;

import java.security.SecureRandom;
import java.util.Objects;
import java.util.Random;

public class RandomStringGenerator {
    public static final String dAlphanum = "ABCDEFGHIJKLMNOPQRSTUVWXYZ" +
            "0123456789";
    public final Random dRandom;
    public final char[] dSymbols;
    public final char[] dBuf;

    public RandomStringGenerator(int length, Random random, String symbols) {
        // The constructor rejects a length below one and a symbol set of fewer than two
        // characters.
        if (length < 1) throw new IllegalArgumentException();
        if (symbols.length() < 2) throw new IllegalArgumentException();
        this.dRandom = Objects.requireNonNull(random);
        this.dSymbols = symbols.toCharArray();
        this.dBuf = new char[length];
    }

    public RandomStringGenerator(int length, Random random) {
        this(length, random, dAlphanum);
    }

    public RandomStringGenerator(int length) {
        this(length, new SecureRandom());
    }

    public RandomStringGenerator() {
        this(21);
    }

    /**
     * dBuf is reused by every call and copied into a new String, so concurrent calls on one
     * instance can mix characters.
     */
    public String nextString() {
        for (int i = 0; i < dBuf.length; ++i)
            dBuf[i] = dSymbols[dRandom.nextInt(dSymbols.length)];
        return new String(dBuf);
    }
}
