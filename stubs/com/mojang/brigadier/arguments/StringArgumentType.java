package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

// Replacement for brigadier's StringArgumentType: a token, or the rest of the line.
public enum StringArgumentType {
    WORD, GREEDY;

    public static StringArgumentType word() { return WORD; }

    public static StringArgumentType greedyString() { return GREEDY; }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name); }

    public int length(String input) {
        int end = this == GREEDY || input.indexOf(' ') < 0 ? input.length() : input.indexOf(' ');
        return this == GREEDY || end > 0 ? end : -1;
    }
}
