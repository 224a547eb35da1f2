// Stand-in for Minecraft 1.21.1's SaveProperties (net.minecraft.world.SaveProperties, intermediary class_5219).
package net.minecraft;

public interface class_5219 {
    class_1267 method_207();  // getDifficulty
}
