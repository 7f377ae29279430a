package com.calsanix.quotes.similarimage;

import android.content.Context;

/**
 * Totals of the last duplicate scan, and the cancel flag the scan checks (kept in preferences so
 * that the screen that sets it and the scan that reads it need not share an object).
 */
public class Functions {
    /**
     * Empty until a scan or a delete sets them; the screen reads them back when it shows totals.
     */
    private static String memoryRegainedExact = "";
    private static String memoryRegainedSimilar = "";
    private static int totalDuplicatesExact;
    private static int totalDuplicatesSimilar;

    public static void setCancelFlag(Context context, boolean flag) {
        // commit() writes before it returns, so the scan thread's next read already sees the flag.
        context.getSharedPreferences("similarimage", Context.MODE_PRIVATE).edit().putBoolean("cancel", flag).commit();
    }

    public static boolean getCancelFlag(Context context) {
        // Defaults to false when the flag was never written, so a first scan runs to the end.
        return context.getSharedPreferences("similarimage", Context.MODE_PRIVATE).getBoolean("cancel", false);
    }

    public static String getMemoryRegainedExact() {
        return memoryRegainedExact;
    }

    public static void setMemoryRegainedExact(String s) {
        memoryRegainedExact = s;
    }

    public static String getMemoryRegainedSimilar() {
        return memoryRegainedSimilar;
    }

    public static void setMemoryRegainedSimilar(String s) {
        memoryRegainedSimilar = s;
    }

    public static int getTotalDuplicatesExact() {
        return totalDuplicatesExact;
    }

    public static void setTotalDuplicatesExact(int n) {
        totalDuplicatesExact = n;
    }

    public static int getTotalDuplicatesSimilar() {
        return totalDuplicatesSimilar;
    }

    public static void setTotalDuplicatesSimilar(int n) {
        totalDuplicatesSimilar = n;
    }
}
