// Stand-in for Brigadier's CommandDispatcher: keeps the registered command trees and runs typed lines.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String line, S source) throws CommandSyntaxException {
        ArgumentBuilder<S> node = root;
        Map<String, Object> arguments = new HashMap<>();
        for (String word : line.trim().split(" +")) {
            // Brigadier prefers a literal that matches the word, but this stub takes the first
            // child in registration order that matches or is any argument.
            ArgumentBuilder<S> next = node.children.stream()
                    .filter(child -> child.type != null || child.name.equals(word)).findFirst()
                    .orElseThrow(() -> new CommandSyntaxException("Unknown or extra word: " + word));
            if (next.type != null) arguments.put(next.name, next.type.parse(word));
            node = next;
        }
        if (node.command == null) {
            throw new CommandSyntaxException("Incomplete command: " + line);
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }
}
