// Stand-in for Minecraft 1.21.1's Enchantment (net.minecraft.enchantment.Enchantment, intermediary class_1887).
package net.minecraft;

public record class_1887(class_1887.class_9427 comp_2687) {
    public void method_60044(class_3218 arg0, int arg1, class_9699 arg2, class_1297 arg3) {}  // onProjectileSpawned
    public void method_8189(class_3218 arg0, int arg1, class_9699 arg2, class_9703 arg3, class_1297 arg4, class_1282 arg5) {}  // onTargetDamaged
    public static class class_9427 {
        public java.util.List comp_2513;
        /**
         * Gives null even when comp_2513 is set; the game's accessor returns the stored value.
         */
        public java.util.List comp_2513() { return null; }
    }
}
