// Stand-in for Minecraft 1.21.1's MobSpawnerLogic (net.minecraft.block.spawner.MobSpawnerLogic, intermediary class_1917).
package net.minecraft;

public class class_1917 {
    public void method_31588(class_3218 arg0, class_2338 arg1) {}  // serverTick
    public class_2487 method_8272(class_2487 arg0) { return null; }  // writeNbt
    public void method_8280(class_1937 arg0, class_2338 arg1, class_2487 arg2) {}  // readNbt
}
