package com.mojang.brigadier;

import java.util.HashMap;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

// Replacement for brigadier's CommandDispatcher.
public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    public int execute(String input, S source) {
        var arguments = new HashMap<String, String>();
        var command = root.find(" " + input, source, arguments);
        // Brigadier throws CommandSyntaxException here, not IllegalArgumentException.
        if (command == null) throw new IllegalArgumentException("Unknown or incomplete command: " + input);
        return command.applyAsInt(new CommandContext<>(source, arguments));
    }
}
