// Stand-in for Minecraft 1.21.1's SkeletonEntity (net.minecraft.entity.mob.SkeletonEntity, intermediary class_1613).
package net.minecraft;

public class class_1613 extends class_1547 {
    public class_1613(class_1299<? extends class_1613> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public boolean method_33590() { return false; }  // isConverting
}
