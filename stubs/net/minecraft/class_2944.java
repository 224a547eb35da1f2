// Stand-in for Minecraft 1.21.1's TreeFeature (net.minecraft.world.gen.feature.TreeFeature, intermediary class_2944).
package net.minecraft;

public class class_2944 {
    public static boolean method_27371(class_3746 arg0, class_2338 arg1) { return false; }  // canReplace
}
