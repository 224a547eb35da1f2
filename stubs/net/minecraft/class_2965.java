// Stand-in for Minecraft 1.21.1's ProjectileDispenserBehavior (net.minecraft.block.dispenser.ProjectileDispenserBehavior, intermediary class_2965).
package net.minecraft;

public class class_2965 extends class_2347 {
    public class_2965(class_1792 arg0) {}
    protected class_2965() {}
}
