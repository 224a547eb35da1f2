// Stand-in for Minecraft 1.21.1's Potions (net.minecraft.potion.Potions, intermediary class_1847).
package net.minecraft;

/** The vanilla potions the sources name, registered in the potion registry. */
public class class_1847 {
    public static class_6880 field_8967 = register("mundane", new class_1842());  // MUNDANE
    public static class_6880 field_8991 = register("water", new class_1842());  // WATER
    public static class_6880 field_8999 = register("awkward", new class_1842("awkward"));  // AWKWARD
    public static class_6880 field_9005 = register("swiftness", new class_1842("swiftness", new class_1293(class_1294.field_5904, 3600)));  // SWIFTNESS

    static {
        // A potion that the mod's trades name and the sources do not.
        register("long_invisibility", new class_1842("invisibility", new class_1293(class_1294.field_5905, 9600)));
    }

    private static class_6880<class_1842> register(String name, class_1842 potion) {
        return class_2378.method_47984(class_7923.field_41179, class_2960.method_60656(name), potion);
    }
}
