// Stand-in for Minecraft 1.21.1's GhastEntity (net.minecraft.entity.mob.GhastEntity, intermediary class_1571).
package net.minecraft;

public class class_1571 extends class_1308 {
    public class_1571(class_1299<? extends class_1571> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
