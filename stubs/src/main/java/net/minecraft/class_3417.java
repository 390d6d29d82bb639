// Stand-in for the game's class_3417: the sound the mod plays, shown by name.
package net.minecraft;

public enum class_3417 {
    field_14785
}
