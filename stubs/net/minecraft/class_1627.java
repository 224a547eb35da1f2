// Stand-in for Minecraft 1.21.1's StrayEntity (net.minecraft.entity.mob.StrayEntity, intermediary class_1627).
package net.minecraft;

public class class_1627 extends class_1547 {
    public class_1627(class_1299<? extends class_1627> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
