/*
 * Persists the four settings as pretty-printed JSON in armoralert.json under the loader's config
 * directory and mirrors them with ArmorAlertCommand's static fields. load reads the file into
 * these fields and pushes them into the statics. updateFromCommands goes the other way: it pulls
 * from the statics and saves.
 */
package me.galmenex.armoralert.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import me.galmenex.armoralert.commands.ArmorAlertCommand;

import net.fabricmc.loader.api.FabricLoader;

public class ArmorAlertConfig {
    private static final File CONFIG_FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "armoralert.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Initializers copy the statics at construction time, so a fresh instance, and any key missing
     * from the JSON, falls back to the current command values.
     */
    public int warnPercentage = ArmorAlertCommand.warnPercentage;
    public long alertCooldown = ArmorAlertCommand.alertCooldownSeconds;
    public boolean armoralert = ArmorAlertCommand.armoralert;
    public boolean soundAlert = ArmorAlertCommand.soundAlert;

    public void load() {
        // A missing file is created with the current values instead of being read.
        if (!CONFIG_FILE.exists()) {
            save();
            return;
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            ArmorAlertConfig loaded = GSON.fromJson(reader, ArmorAlertConfig.class);
            // Gson returns null for an empty file; in that case the existing values stay.
            if (loaded != null) {
                this.warnPercentage = loaded.warnPercentage;
                this.alertCooldown = loaded.alertCooldown;
                this.armoralert = loaded.armoralert;
                this.soundAlert = loaded.soundAlert;

                ArmorAlertCommand.warnPercentage = this.warnPercentage;
                ArmorAlertCommand.alertCooldownSeconds = this.alertCooldown;
                ArmorAlertCommand.armoralert = this.armoralert;
                ArmorAlertCommand.soundAlert = this.soundAlert;
            }
        } catch (IOException | JsonParseException e) {
            // On a read or parse error the settings keep their defaults; nothing is rethrown.
            e.printStackTrace();
        }
    }

    public void save() {
        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void updateFromCommands() {
        this.warnPercentage = ArmorAlertCommand.warnPercentage;
        this.alertCooldown = ArmorAlertCommand.alertCooldownSeconds;
        this.armoralert = ArmorAlertCommand.armoralert;
        this.soundAlert = ArmorAlertCommand.soundAlert;
        save();
    }
}
