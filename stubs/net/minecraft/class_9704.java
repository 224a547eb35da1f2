// Stand-in for Minecraft 1.21.1's EnchantmentLevelBasedValue (net.minecraft.enchantment.EnchantmentLevelBasedValue, intermediary class_9704).
package net.minecraft;

/** A value that depends on an enchantment's level. */
public interface class_9704 {
    /** The value at the given level. */
    float value(int level);

    static class_9704.class_9706 method_60186(float value) { return new class_9706(value); }  // constant

    /** The same value at every level. */
    record class_9706(float value) implements class_9704 {
        @Override
        public float value(int level) { return value; }
    }
}
