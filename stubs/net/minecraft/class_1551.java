// Stand-in for Minecraft 1.21.1's DrownedEntity (net.minecraft.entity.mob.DrownedEntity, intermediary class_1551).
package net.minecraft;

public class class_1551 extends class_1642 implements class_1603 {
    public class_1551(class_1299<? extends class_1551> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
