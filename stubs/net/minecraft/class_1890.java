// Stand-in for Minecraft 1.21.1's EnchantmentHelper (net.minecraft.enchantment.EnchantmentHelper, intermediary class_1890).
package net.minecraft;

public class class_1890 {
    public static class_9304 method_57532(class_1799 arg0) { return null; }  // getEnchantments
    /**
     * Gives 0, not the base damage argument that the game's version starts from and modifies.
     */
    public static float method_60120(class_3218 arg0, class_1799 arg1, class_1297 arg2, class_1282 arg3, float arg4) { return 0; }  // getDamage
    public static boolean method_60142(class_1799 arg0, class_9331 arg1) { return false; }  // hasAnyEnchantmentsWith
    public static float method_60175(class_3218 arg0, class_1799 arg1, class_1297 arg2, class_1282 arg3, float arg4) { return 0; }  // modifyKnockback
    public static void method_60619(class_3218 arg0, class_1297 arg1, class_1282 arg2, class_1799 arg3) {}  // onTargetDamaged
    public static int method_8225(class_6880 arg0, class_1799 arg1) { return 0; }  // getLevel
}
