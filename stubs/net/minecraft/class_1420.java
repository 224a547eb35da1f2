// Stand-in for Minecraft 1.21.1's BatEntity (net.minecraft.entity.passive.BatEntity, intermediary class_1420).
package net.minecraft;

public class class_1420 extends class_1308 {
    public class_1420(class_1299<? extends class_1420> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public static boolean method_20661(class_1299 arg0, class_1936 arg1, class_3730 arg2, class_2338 arg3, class_5819 arg4) { return false; }  // canSpawn
}
