// Stand-in for Minecraft 1.21.1's TameableEntity (net.minecraft.entity.passive.TameableEntity, intermediary class_1321).
package net.minecraft;

public abstract class class_1321 extends class_1429 implements class_6025 {
    protected class_1321(class_1299<? extends class_1321> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public void method_6170(class_1657 arg0) {}  // setOwner
    public boolean method_6172() { return false; }  // isInSittingPose
    public void method_6173(boolean arg0, boolean arg1) {}  // setTamed
    public void method_6174(java.util.UUID arg0) {}  // setOwnerUuid
    public void method_6179(boolean arg0) {}  // setInSittingPose
    public boolean method_6181() { return false; }  // isTamed
}
