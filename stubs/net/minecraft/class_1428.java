// Stand-in for Minecraft 1.21.1's ChickenEntity (net.minecraft.entity.passive.ChickenEntity, intermediary class_1428).
package net.minecraft;

public class class_1428 extends class_1429 {
    public class_1428(class_1299<? extends class_1428> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1428 method_6471(class_3218 arg0, class_1296 arg1) { return null; }
}
