// Stand-in for the game's class_1304: the armor slots the mod checks.
package net.minecraft;

public enum class_1304 {
    field_6166, field_6172, field_6174, field_6169
}
