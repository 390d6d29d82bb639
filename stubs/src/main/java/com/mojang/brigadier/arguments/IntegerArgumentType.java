// Stand-in for Brigadier's IntegerArgumentType: a whole number within a range.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class IntegerArgumentType {
    private final int min;
    private final int max;

    private IntegerArgumentType(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static IntegerArgumentType integer(int min) {
        return integer(min, Integer.MAX_VALUE);
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        return (Integer) context.arguments.get(name);
    }

    public Integer parse(String word) throws CommandSyntaxException {
        try {
            int value = Integer.parseInt(word);
            if (value >= min && value <= max) return value;
        } catch (NumberFormatException ignored) {
        }
        // Brigadier gives separate too-low and too-high errors, but this stub uses one message for
        // those and for non-numbers.
        throw new CommandSyntaxException("Expected a whole number from " + min + " to " + max + ", found: " + word);
    }
}
