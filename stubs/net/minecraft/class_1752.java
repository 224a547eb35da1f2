// Stand-in for Minecraft 1.21.1's BoneMealItem (net.minecraft.item.BoneMealItem, intermediary class_1752).
package net.minecraft;

public class class_1752 extends class_1792 {
    public class_1752(class_1792.class_1793 settings) { super(settings); }
    public static boolean method_7720(class_1799 arg0, class_1937 arg1, class_2338 arg2) { return false; }  // useOnFertilizable
}
