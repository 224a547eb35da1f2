// Stand-in for Minecraft 1.21.1's CamelEntity (net.minecraft.entity.passive.CamelEntity, intermediary class_7689).
package net.minecraft;

public class class_7689 extends class_1496 {
    public class_7689(class_1299<? extends class_7689> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_7689 method_45347(class_3218 arg0, class_1296 arg1) { return null; }
    public boolean method_45350() { return false; }  // isSitting
    public boolean method_45351() { return false; }  // isChangingPose
    public void method_45352() {}  // startSitting
    public long method_45355() { return 0; }  // getLastPoseTickDelta
    public class_5132.class_5133 method_45360() { return null; }  // createCamelAttributes
    public void method_45362(boolean arg0) {}  // setDashing
}
