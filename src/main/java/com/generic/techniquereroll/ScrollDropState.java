package com.generic.techniquereroll;

/**
 * Whether ScrollDropLootModifier adds its stack to loot. Nothing switches it, so it stays enabled.
 */
public class ScrollDropState {
    private static boolean enabled = true;

    public static boolean isEnabled() { return enabled; }
}
