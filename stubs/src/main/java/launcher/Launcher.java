// Stand-in for the game client's start: loads the mod, wears the items, runs typed commands and ticks.
package launcher;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Launcher {
    public static void main(String[] args) throws Exception {
        // Fabric Loader also accepts entrypoint objects with an adapter, but this stub reads only
        // plain class names.
        InputStreamReader mod = new InputStreamReader(Launcher.class.getResourceAsStream("/fabric.mod.json"));
        for (JsonElement entrypoint : JsonParser.parseReader(mod).getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
        // Fabric API passes a real registry access, not null, and registers when joining a world
        // rather than once at start.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null));

        class_310 client = new class_310();
        client.field_1724 = new class_310.Player();
        for (String arg : args) {
            String[] item = arg.split("[=:]");
            client.field_1724.worn.put(class_1304.valueOf(item[0]),
                    new class_1799(item[1], Integer.parseInt(item[2]), Integer.parseInt(item[3])));
        }

        Queue<String> typed = new ConcurrentLinkedQueue<>();
        Thread input = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(typed::add));
        input.start();
        while (true) {
            boolean ended = !input.isAlive();
            for (String line; (line = typed.poll()) != null; ) {
                try {
                    dispatcher.execute(line.replaceFirst("^/", ""), System.out::println);
                } catch (CommandSyntaxException e) {
                    System.out.println(e.getMessage());
                }
            }
            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndClientTick(client));
            if (ended) return;
            Thread.sleep(50);
        }
    }
}
