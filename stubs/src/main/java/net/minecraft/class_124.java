// Stand-in for the game's class_124: the text formats the mod applies, shown by name.
package net.minecraft;

public enum class_124 {
    field_1061, field_1067, field_1068, field_1060, field_1054
}
