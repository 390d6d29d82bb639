// Stand-in for the game's class_1799: a worn item with its name and damage.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799("", 0, 0);

    private final String name;
    private final int maxDamage;
    private final int damage;

    public class_1799(String name, int maxDamage, int damage) {
        this.name = name;
        this.maxDamage = maxDamage;
        this.damage = damage;
    }

    public boolean method_7960() {
        // Only EMPTY counts as empty here, whereas the game also treats air and zero-count stacks
        // as empty.
        return this == EMPTY;
    }

    public boolean method_7963() {
        return maxDamage > 0;
    }

    public int method_7936() {
        return maxDamage;
    }

    public int method_7919() {
        return damage;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(name);
    }
}
