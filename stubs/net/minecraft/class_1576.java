// Stand-in for Minecraft 1.21.1's HuskEntity (net.minecraft.entity.mob.HuskEntity, intermediary class_1576).
package net.minecraft;

public class class_1576 extends class_1642 {
    public class_1576(class_1299<? extends class_1576> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
