/*
 * Holds the live settings as static fields and exposes them as a client command tree.
 * ArmorAlertHandler reads these fields on every tick. Each subcommand changes one field, echoes
 * the new value in chat, then calls Main.config.updateFromCommands so the change is written to the
 * config file. Because of that call, Main.config must already exist before any subcommand runs.
 */
package me.galmenex.armoralert.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import me.galmenex.armoralert.Main;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_124;
import net.minecraft.class_2561;

public class ArmorAlertCommand {
    public static boolean armoralert = true;
    /**
     * Alert threshold in percent of durability left; 10 means a piece alerts once 10% or less
     * remains.
     */
    public static int warnPercentage = 10;
    /**
     * Minimum gap between alerts, in seconds; 0 lets an alert through whenever the clock has moved
     * past the previous one.
     */
    public static long alertCooldownSeconds = 10;
    public static boolean soundAlert = true;

    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // Brigadier rejects a percentage outside 1 to 100 or a negative cooldown before any
        // handler runs, so values set through commands always fall inside those ranges.
        dispatcher.register(
                ClientCommandManager.literal("armoralert")
                        .then(ClientCommandManager.literal("toggle")
                                .executes(ArmorAlertCommand::toggleArmorAlert))
                        .then(ClientCommandManager.literal("percentage")
                                .then(ClientCommandManager.argument("value", IntegerArgumentType.integer(1, 100))
                                        .executes(ArmorAlertCommand::setPercentage)))
                        .then(ClientCommandManager.literal("cooldown")
                                .then(ClientCommandManager.argument("seconds", IntegerArgumentType.integer(0))
                                        .executes(ArmorAlertCommand::setCooldown)))
                        .then(ClientCommandManager.literal("sound")
                                .then(ClientCommandManager.literal("on")
                                        .executes(ctx -> setSound(true, ctx)))
                                .then(ClientCommandManager.literal("off")
                                        .executes(ctx -> setSound(false, ctx))))
        );
    }

    private static int toggleArmorAlert(CommandContext<FabricClientCommandSource> context) {
        armoralert = !armoralert;
        context.getSource().sendFeedback(class_2561.method_43470("[ArmorAlert] " + (armoralert ? "Enabled" : "Disabled"))
                .method_27692(armoralert ? class_124.field_1060 : class_124.field_1061));
        Main.config.updateFromCommands();
        // Returning 1 reports one successful execution to Brigadier; every handler here does the
        // same.
        return 1;
    }

    private static int setPercentage(CommandContext<FabricClientCommandSource> context) {
        int value = IntegerArgumentType.getInteger(context, "value");
        warnPercentage = value;
        context.getSource().sendFeedback(class_2561.method_43470("[ArmorAlert] Warning set to " + value + "%")
                .method_27692(class_124.field_1054));
        Main.config.updateFromCommands();
        return 1;
    }

    private static int setCooldown(CommandContext<FabricClientCommandSource> context) {
        int seconds = IntegerArgumentType.getInteger(context, "seconds");
        // The int argument widens into the long field, so no conversion check is needed.
        alertCooldownSeconds = seconds;
        context.getSource().sendFeedback(class_2561.method_43470("[ArmorAlert] Cooldown set to " + seconds + " seconds")
                .method_27692(class_124.field_1054));
        Main.config.updateFromCommands();
        return 1;
    }

    private static int setSound(boolean enabled, CommandContext<FabricClientCommandSource> context) {
        // The on and off literals both route here with a fixed flag, so one method serves both.
        soundAlert = enabled;
        context.getSource().sendFeedback(class_2561.method_43470("[ArmorAlert] Sound alert " + (enabled ? "enabled" : "disabled"))
                .method_27692(enabled ? class_124.field_1060 : class_124.field_1061));
        Main.config.updateFromCommands();
        return 1;
    }
}
