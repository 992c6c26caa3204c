// Stand-in for Brigadier: a command tree that runs typed lines.
package com.mojang.brigadier;

import java.util.*;

public class CommandDispatcher<S> {

    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) { root.then(command); }

    // Each word goes to the first child that takes it: a literal of its name, or an argument.
    public int execute(String input, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        // Every argument is one space-separated word, while Brigadier arguments read from the
        // string and may span spaces.
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S> next = null;
            CommandSyntaxException error = new CommandSyntaxException("Unknown command at '" + word + "'");
            // Children are tried in the order added, and an argument takes any word it parses;
            // Brigadier instead prefers a matching literal over arguments.
            for (ArgumentBuilder<S> child : node.children.values()) {
                try {
                    if (child.type != null) arguments.put(child.name, child.type.parse(word));
                    else if (!child.name.equals(word)) continue;
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) throw error;
            node = next;
        }
        if (node.command == null) throw new CommandSyntaxException("Incomplete command");
        return node.command.run(new CommandContext<>(arguments));
    }

    // A builder is also its node of the tree.
    public static class ArgumentBuilder<S> {

        final String name;
        final ArgumentType<?> type; // null for a literal
        final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
        Command<S> command;

        public ArgumentBuilder(String name, ArgumentType<?> type) {
            this.name = name;
            this.type = type;
        }

        // A child named as one already here merges into it.
        public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
            ArgumentBuilder<S> same = children.putIfAbsent(child.name, child);
            if (same != null) {
                child.children.values().forEach(same::then);
                if (child.command != null) same.command = child.command;
            }
            return this;
        }

        public ArgumentBuilder<S> executes(Command<S> command) {
            this.command = command;
            return this;
        }
    }

    public interface Command<S> {

        int run(CommandContext<S> context) throws CommandSyntaxException;
    }

    public interface ArgumentType<T> {

        T parse(String word) throws CommandSyntaxException;
    }

    public record CommandContext<S>(Map<String, Object> arguments) {

        public <V> V getArgument(String name, Class<V> type) { return type.cast(arguments.get(name)); }
    }

    public static class CommandSyntaxException extends Exception {

        public CommandSyntaxException(String message) { super(message); }
    }
}
