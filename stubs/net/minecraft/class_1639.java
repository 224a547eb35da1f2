// Stand-in for Minecraft 1.21.1's WitherSkeletonEntity (net.minecraft.entity.mob.WitherSkeletonEntity, intermediary class_1639).
package net.minecraft;

public class class_1639 extends class_1547 {
    public class_1639(class_1299<? extends class_1639> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
