/*
 * Turns the saved name count into a custom-roll chance: 5% per name, capped at 25%.
 */
package com.generic.techniquereroll;

public class RerollCommandData {
    public static double getCustomRollChance(int customCount) {
        if (customCount <= 0) return 0.0;
        return Math.min(0.25, 0.05 * customCount);
    }
}
