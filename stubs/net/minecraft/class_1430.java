// Stand-in for Minecraft 1.21.1's CowEntity (net.minecraft.entity.passive.CowEntity, intermediary class_1430).
package net.minecraft;

public class class_1430 extends class_1429 {
    public class_1430(class_1299<? extends class_1430> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1430 method_6483(class_3218 arg0, class_1296 arg1) { return null; }
}
