// Stand-in for Minecraft 1.21.1's MoveControl (net.minecraft.entity.ai.control.MoveControl, intermediary class_1335).
package net.minecraft;

public class class_1335 {
    public double field_6367;  // targetZ
    public double field_6369;  // targetY
    public double field_6370;  // targetX
    public class_1308 field_6371;  // entity
    public double field_6372;  // speed
    public class_1335.class_1336 field_6374;  // state
    public class_1335(class_1308 arg0) {}
    protected class_1335() {}
    public double method_6235() { return 0; }  // getTargetY
    public double method_6236() { return 0; }  // getTargetX
    public double method_6237() { return 0; }  // getTargetZ
    public float method_6238(float arg0, float arg1, float arg2) { return 0; }  // wrapDegrees
    public void method_6239(double arg0, double arg1, double arg2, double arg3) {}  // moveTo
    public void method_6240() {}  // tick
    public boolean method_6241() { return false; }  // isMoving
    public enum class_1336 {
        field_6377, field_6378;
    }
}
