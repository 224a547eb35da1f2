// Stand-in for Minecraft 1.21.1's DispenserBehavior (net.minecraft.block.dispenser.DispenserBehavior, intermediary class_2357).
package net.minecraft;

/** What a dispenser does with a stack. */
@FunctionalInterface
public interface class_2357 {
    class_1799 dispense(class_2342 pointer, class_1799 stack);
}
