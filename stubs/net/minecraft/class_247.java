// Stand-in for Minecraft 1.21.1's BooleanBiFunction (net.minecraft.util.function.BooleanBiFunction, intermediary class_247).
package net.minecraft;

@FunctionalInterface
public interface class_247 {
    class_247 field_16886 = (a, b) -> a && !b;  // ONLY_FIRST
    class_247 field_1366 = (a, b) -> a || b;  // OR
    class_247 field_16896 = (a, b) -> a && b;  // AND

    boolean apply(boolean a, boolean b);
}
