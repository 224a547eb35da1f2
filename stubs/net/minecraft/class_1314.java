// Stand-in for Minecraft 1.21.1's PathAwareEntity (net.minecraft.entity.mob.PathAwareEntity, intermediary class_1314).
package net.minecraft;

public abstract class class_1314 extends class_1308 {
    protected class_1314(class_1299<? extends class_1314> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    protected boolean method_43689() { return false; }  // shouldFollowLeash
    public float method_6144(class_2338 arg0, class_4538 arg1) { return 0; }  // getPathfindingFavor
}
