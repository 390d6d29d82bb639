/*
 * Starts the client side: builds the shared config and loads it, which also copies saved values
 * into ArmorAlertCommand's static settings, then registers a per-tick armor check and the client
 * commands.
 */
package me.galmenex.armoralert;

import me.galmenex.armoralert.commands.ArmorAlertCommand;
import me.galmenex.armoralert.config.ArmorAlertConfig;
import me.galmenex.armoralert.handler.ArmorAlertHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class Main implements ClientModInitializer {
    public static ArmorAlertConfig config;

    @Override
    public void onInitializeClient() {
        config = new ArmorAlertConfig();
        config.load();
        // Runs after every client tick; the check is skipped while alerts are off or
        // client.field_1724 is null.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (ArmorAlertCommand.armoralert && client.field_1724 != null) {
                ArmorAlertHandler.checkArmor(client);
            }
        });
        registerCommands();
    }

    private void registerCommands() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            ArmorAlertCommand.register(dispatcher);
        });
    }
}
