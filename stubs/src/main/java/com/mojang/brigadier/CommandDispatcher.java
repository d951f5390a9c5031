// Stand-in for Mojang Brigadier: called members only.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The registered builders serve as the command tree. */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /** Splits on spaces, then walks literals by name and arguments by type; requires() hides a node. */
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> options = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String token : input.trim().split(" +")) {
            node = child(options, token, source, arguments);
            if (node == null) break;
            options = node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }

    private ArgumentBuilder<S, ?> child(List<ArgumentBuilder<S, ?>> options, String token, S source,
                                       Map<String, Object> arguments) {
        for (ArgumentBuilder<S, ?> option : options) {
            if (option instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(token)
                    && option.getRequirement().test(source)) return option;
        }
        // The first argument node whose requirement passes parses the token, with no fallback to
        // another; Brigadier tries each such child and keeps the best parse.
        for (ArgumentBuilder<S, ?> option : options) {
            if (option instanceof RequiredArgumentBuilder<?, ?> argument && option.getRequirement().test(source)) {
                arguments.put(argument.getName(), argument.getType().parse(token));
                return option;
            }
        }
        return null;
    }
}
