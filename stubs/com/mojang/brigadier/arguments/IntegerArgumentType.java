// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.CommandDispatcher.*;

public record IntegerArgumentType(int min, int max) implements ArgumentType<Integer> {

    public static IntegerArgumentType integer(int min, int max) { return new IntegerArgumentType(min, max); }

    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }

    public Integer parse(String word) throws CommandSyntaxException {
        try {
            int value = Integer.parseInt(word);
            if (value >= min && value <= max) return value;
            // Brigadier words these as 'must not be less/more than'; this single range message is
            // the stub's.
            throw new CommandSyntaxException("Integer must be from " + min + " to " + max + ", found " + value);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Expected an integer, found '" + word + "'");
        }
    }
}
