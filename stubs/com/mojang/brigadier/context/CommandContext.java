package com.mojang.brigadier.context;

import java.util.Map;

// Replacement for brigadier's CommandContext.
public record CommandContext<S>(S source, Map<String, String> arguments) {
    public S getSource() { return source; }

    /**
     * An unknown name gives null here; brigadier throws IllegalArgumentException.
     */
    public String getArgument(String name) { return arguments.get(name); }
}
