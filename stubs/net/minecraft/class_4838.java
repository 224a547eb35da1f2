// Stand-in for Minecraft 1.21.1's PiglinBrain (net.minecraft.entity.mob.PiglinBrain, intermediary class_4838).
package net.minecraft;

public class class_4838 {
    public static boolean method_24719(class_1309 arg0) { return false; }  // wearsGoldArmor
    public static void method_24733(class_1657 arg0, boolean arg1) {}  // onGuardedBlockInteracted
}
