// Stand-in for Minecraft 1.21.1's AbstractSkeletonEntity (net.minecraft.entity.mob.AbstractSkeletonEntity, intermediary class_1547).
package net.minecraft;

public abstract class class_1547 extends class_1588 implements class_1603 {
    protected class_1547(class_1299<? extends class_1547> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public static class_5132.class_5133 method_26905() {  // createAbstractSkeletonAttributes
        return class_1588.method_26918().method_26868(class_5134.field_23719, 0.25);
    }
    /**
     * This and the next return zero in this stub, where the game returns a positive tick count.
     */
    protected int method_57078() { return 0; }  // getHardAttackInterval
    protected int method_57079() { return 0; }  // getRegularAttackInterval
    protected class_1665 method_6996(class_1799 arg0, float arg1, class_1799 arg2) { return null; }  // createArrowProjectile
}
