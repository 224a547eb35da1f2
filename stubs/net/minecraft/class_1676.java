// Stand-in for Minecraft 1.21.1's ProjectileEntity (net.minecraft.entity.projectile.ProjectileEntity, intermediary class_1676).
package net.minecraft;

public abstract class class_1676 extends class_1297 implements class_8046 {
    public java.util.UUID field_22478;  // ownerUuid
    public class_1297 field_33399;  // owner
    protected class_1676(class_1299<? extends class_1676> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    protected boolean method_26958(class_1297 arg0) { return false; }  // canHit
    public void method_26962() {}  // updateRotation
    public boolean method_54457(class_1937 arg0) { return false; }  // canBreakBlocks
    public boolean method_59859(class_9109 arg0, class_1297 arg1, class_1297 arg2, boolean arg3) { return false; }  // deflect
    protected class_9109 method_59860(class_239 arg0) { return null; }  // hitOrDeflect
    public it.unimi.dsi.fastutil.doubles.DoubleDoubleImmutablePair method_59959(class_1309 arg0, class_1282 arg1) { return null; }  // getKnockback
    public void method_7432(class_1297 arg0) {}  // setOwner
    protected void method_7454(class_3966 arg0) {}  // onEntityHit
    public void method_7485(double arg0, double arg1, double arg2, float arg3, float arg4) {}  // setVelocity
    protected void method_7488(class_239 arg0) {}  // onCollision
}
