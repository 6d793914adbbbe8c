package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

// Replacement for brigadier's argument builders, each also the node it builds.
public class ArgumentBuilder<S> {
    private final String name;
    private final StringArgumentType type; // null for a literal
    private final List<ArgumentBuilder<S>> children = new ArrayList<>();
    private Predicate<S> requirement = source -> true;
    private ToIntFunction<CommandContext<S>> command;

    public ArgumentBuilder(String name, StringArgumentType type) {
        this.name = name;
        this.type = type;
    }

    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        // Appends a child even if one has the same name; brigadier merges it into the existing
        // node.
        children.add(child);
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(ToIntFunction<CommandContext<S>> command) {
        this.command = command;
        return this;
    }

    /** The command that input (" token" after " token") leads to, or null. */
    public ToIntFunction<CommandContext<S>> find(String input, S source, Map<String, String> arguments) {
        if (input.isEmpty()) return command;
        String rest = input.substring(1);
        for (var child : children) {
            int length = child.type != null ? child.type.length(rest)
                    : rest.equals(child.name) || rest.startsWith(child.name + " ") ? child.name.length() : -1;
            if (length < 0 || !child.requirement.test(source)) continue;
            if (child.type != null) arguments.put(child.name, rest.substring(0, length));
            // The first child that fits wins, with no backtracking, unlike brigadier, which tries
            // each match.
            return child.find(rest.substring(length), source, arguments);
        }
        return null;
    }
}
