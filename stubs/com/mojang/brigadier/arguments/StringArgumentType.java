package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

// Replacement for brigadier's StringArgumentType: a token, or the rest of the line.
public enum StringArgumentType {
    WORD, GREEDY;

    public static StringArgumentType word() { return WORD; }

    public static StringArgumentType greedyString() { return GREEDY; }

    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name); }

    public int length(String input) {
        if (this == GREEDY) return input.length();
        int space = input.indexOf(' ');
        // Takes any run of non-space characters; brigadier's word allows only unquoted-string
        // characters.
        return space < 0 ? (input.isEmpty() ? -1 : input.length()) : space > 0 ? space : -1;
    }
}
