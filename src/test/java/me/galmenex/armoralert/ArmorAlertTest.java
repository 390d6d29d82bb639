package me.galmenex.armoralert;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.*;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import me.galmenex.armoralert.commands.ArmorAlertCommand;

import net.fabricmc.fabric.api.client.command.v2.*;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.*;

import java.nio.file.*;
import java.util.*;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArmorAlertTest {
    static final Path CONFIG = Path.of("config", "armoralert.json");
    /**
     * Boots with 39 of 400 left is 9.75%, shown as 9%; the leading true is the action-bar flag
     * that each recorded message starts with.
     */
    static final String LOW = "true \u26a0 WARNING: Boots is at 9%!";
    final List<String> shown = new ArrayList<>();
    final List<String> replies = new ArrayList<>();
    final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    final class_310 client = new class_310();

    @BeforeEach
    void start() throws Exception {
        ArmorAlertCommand.armoralert = true;
        ArmorAlertCommand.warnPercentage = 10;
        ArmorAlertCommand.alertCooldownSeconds = 10;
        ArmorAlertCommand.soundAlert = true;
        Files.deleteIfExists(CONFIG);
        // Without clearing, listeners registered by earlier tests would also run.
        ClientTickEvents.END_CLIENT_TICK.listeners.clear();
        ClientCommandRegistrationCallback.EVENT.listeners.clear();
        new Main().onInitializeClient();
        // Replays the mod's command registrations into this test's dispatcher.
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(callback -> callback.register(dispatcher, null));
        client.field_1724 = new class_310.Player() {
            @Override
            public void method_7353(class_2561 text, boolean actionBar) {
                shown.add(actionBar + " " + text.getString());
            }

            @Override
            public void method_5783(class_3417 sound, float volume, float pitch) {
                shown.add("sound");
            }
        };
        // An earlier test's alert must not hold back this test's first one.
        ArmorAlertCommand.alertCooldownSeconds = 0;
    }

    void wear(class_1304 slot, String name, int maxDamage, int damage) {
        client.field_1724.worn.put(slot, new class_1799(name, maxDamage, damage));
    }

    void tick() throws InterruptedException {
        // Puts at least 2 ms between ticks, so two ticks never share a clock reading.
        Thread.sleep(2);
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndClientTick(client));
    }

    String run(String line) throws CommandSyntaxException {
        dispatcher.execute(line, text -> replies.add(text.getString()));
        // This is the latest reply overall, so a command that sent none returns an earlier reply
        // or throws.
        return replies.get(replies.size() - 1);
    }

    JsonObject saved() throws Exception {
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject();
    }

    @Test
    void startWritesDefaultsAndLaterStartReadsSavedSettings() throws Exception {
        assertEquals("{\"warnPercentage\":10,\"alertCooldown\":10,\"armoralert\":true,\"soundAlert\":true}", saved().toString());
        // A file with only some keys changes just those settings, and armoralert stays true.
        Files.writeString(CONFIG, "{\"warnPercentage\": 50, \"soundAlert\": false}");
        new Main().onInitializeClient();
        assertEquals(50, ArmorAlertCommand.warnPercentage);
        assertFalse(ArmorAlertCommand.soundAlert);
        assertTrue(ArmorAlertCommand.armoralert);
        // An empty file and a broken one must not stop initialization or lose the loaded 50.
        Files.writeString(CONFIG, "");
        new Main().onInitializeClient();
        Files.writeString(CONFIG, "{");
        new Main().onInitializeClient();
        assertEquals(50, ArmorAlertCommand.warnPercentage);
    }

    @Test
    void firstLowPieceInOrderWarnsWithSoundSkippingEmptyAndUndamageable() throws Exception {
        wear(class_1304.field_6172, "Pumpkin", 0, 0);
        wear(class_1304.field_6174, "Boots", 400, 361);
        // The helmet is also low, with 1 of 100 left, yet only one warning follows; the pumpkin's
        // max damage of 0 makes it not damageable, and the unworn slot reads as EMPTY.
        wear(class_1304.field_6169, "Helmet", 100, 99);
        tick();
        assertEquals(List.of(LOW, "sound"), shown);
    }

    @Test
    void percentageIsSavedAndWarnsAtItNotAbove() throws Exception {
        assertEquals("[ArmorAlert] Warning set to 50%", run("armoralert percentage 50"));
        assertEquals(50, saved().get("warnPercentage").getAsInt());
        // 501 of 1000 left is 50.1%, just above 50, so no warning comes even though it would round
        // down to 50.
        wear(class_1304.field_6166, "Boots", 1000, 499);
        tick();
        assertEquals(List.of(), shown);
        // 50 of 100 left is exactly 50%, which warns.
        wear(class_1304.field_6166, "Boots", 100, 50);
        tick();
        assertEquals("true \u26a0 WARNING: Boots is at 50%!", shown.get(0));
    }

    @Test
    void toggleStopsAndRestartsAlerts() throws Exception {
        wear(class_1304.field_6166, "Boots", 400, 361);
        assertEquals("[ArmorAlert] Disabled", run("armoralert toggle"));
        assertFalse(saved().get("armoralert").getAsBoolean());
        tick();
        assertEquals(List.of(), shown);
        assertEquals("[ArmorAlert] Enabled", run("armoralert toggle"));
        tick();
        assertEquals(List.of(LOW, "sound"), shown);
    }

    @Test
    void cooldownHoldsBackARepeat() throws Exception {
        wear(class_1304.field_6166, "Boots", 400, 361);
        tick();
        // The first tick warned under cooldown 0; with 5 seconds set, the next tick a few ms later
        // stays quiet.
        assertEquals("[ArmorAlert] Cooldown set to 5 seconds", run("armoralert cooldown 5"));
        assertEquals(5, saved().get("alertCooldown").getAsLong());
        tick();
        assertEquals(List.of(LOW, "sound"), shown);
    }

    @Test
    void soundOffWarnsWithoutSound() throws Exception {
        wear(class_1304.field_6166, "Boots", 400, 361);
        assertEquals("[ArmorAlert] Sound alert disabled", run("armoralert sound off"));
        assertFalse(saved().get("soundAlert").getAsBoolean());
        tick();
        assertEquals(List.of(LOW), shown);
    }

    @Test
    void refusedArgumentsChangeNothing() throws Exception {
        // Each line is refused by an argument bound or as incomplete, so no command body runs and
        // nothing is replied or saved.
        for (String line : List.of("armoralert percentage 0", "armoralert percentage 101", "armoralert cooldown -1", "armoralert")) {
            assertThrows(CommandSyntaxException.class, () -> run(line));
        }
        assertEquals(10, ArmorAlertCommand.warnPercentage);
        // The file still holds 10 because start set the cooldown to 0 only after initialization
        // had saved.
        assertEquals(10, saved().get("alertCooldown").getAsLong());
        assertEquals(List.of(), replies);
    }
}
