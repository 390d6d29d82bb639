// Stand-in for the game's class_310, the client, and its player, who prints what is shown and played.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_310 {
    public Player field_1724;

    public static class Player {
        public final Map<class_1304, class_1799> worn = new EnumMap<>(class_1304.class);

        public class_1799 method_6118(class_1304 slot) {
            return worn.getOrDefault(slot, class_1799.EMPTY);
        }

        public void method_7353(class_2561 text, boolean actionBar) {
            System.out.println((actionBar ? "[action bar] " : "[chat] ") + text);
        }

        public void method_5783(class_3417 sound, float volume, float pitch) {
            System.out.println("[sound] " + sound + " volume " + volume + " pitch " + pitch);
        }
    }
}
