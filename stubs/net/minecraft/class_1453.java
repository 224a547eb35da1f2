// Stand-in for Minecraft 1.21.1's ParrotEntity (net.minecraft.entity.passive.ParrotEntity, intermediary class_1453).
package net.minecraft;

public class class_1453 extends class_1321 {
    public class_1453(class_1299<? extends class_1453> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public static boolean method_6587(class_1937 arg0, class_1297 arg1) { return false; }  // imitateNearbyMob
}
