/*
 * Scans four equipment slots of client.field_1724 for a damageable stack at or below the warning
 * threshold. It then posts a rate-limited warning with that item's name and remaining percentage,
 * plus a sound when enabled. lastAlertTime is shared across all items, so one alert silences every
 * slot until the cooldown passes.
 */
package me.galmenex.armoralert.handler;

import me.galmenex.armoralert.commands.ArmorAlertCommand;

import net.minecraft.class_124;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3417;

public class ArmorAlertHandler {
    /**
     * Starts at 0 so the first qualifying alert passes the cooldown check at once.
     */
    private static long lastAlertTime = 0;
    private static final long ALERT_COOLDOWN = 10000;

    public static void checkArmor(class_310 client) {
        if (client.field_1724 == null) return;

        if (!ArmorAlertCommand.armoralert) return;

        class_1304[] armorSlots = {
                class_1304.field_6166,
                class_1304.field_6172,
                class_1304.field_6174,
                class_1304.field_6169
        };

        // Slots are checked in array order, so the earliest one below the threshold wins.
        for (class_1304 slot : armorSlots) {
            class_1799 stack = client.field_1724.method_6118(slot);

            if (!stack.method_7960() && stack.method_7963()) {
                int maxDamage = stack.method_7936();
                int currentDamage = stack.method_7919();
                int remaining = maxDamage - currentDamage;
                // Example: max 500 and damage 460 leave 40, giving 8.0%, which alerts at the
                // default threshold of 10.
                double percentage = ((double) remaining / maxDamage) * 100;

                // Only the first worn-out piece is reported per check
                if (percentage <= ArmorAlertCommand.warnPercentage) {
                    // The cast truncates, so 9.8% is shown as 9%.
                    sendAlert(client, stack.method_7964().getString(), (int) percentage);
                    return;
                }
            }
        }
    }

    private static void sendAlert(class_310 client, String itemName, int percent) {
        long currentTime = System.currentTimeMillis();
        // Cooldown is compared in milliseconds; with 10 seconds, an alert at time T blocks others
        // until the clock is more than T plus 10000.
        if (currentTime - lastAlertTime > ArmorAlertCommand.alertCooldownSeconds * 1000) {
            class_2561 warning = class_2561.method_43470("\u26a0 WARNING: ")
                    .method_27695(class_124.field_1061, class_124.field_1067)
                    .method_10852(class_2561.method_43470(itemName + " is at " + percent + "%!")
                            .method_27692(class_124.field_1068));

            client.field_1724.method_7353(warning, true);
            
            if (ArmorAlertCommand.soundAlert) {
                client.field_1724.method_5783(class_3417.field_14785, 1.0f, 0.5f);
            }

            lastAlertTime = currentTime;
        }
    }
}
