// Stand-in for Minecraft 1.21.1's SkeletonHorseEntity (net.minecraft.entity.mob.SkeletonHorseEntity, intermediary class_1506).
package net.minecraft;

public class class_1506 extends class_1496 {
    public class_1506(class_1299<? extends class_1506> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
