// Stand-in for Minecraft 1.21.1's LimbAnimator (net.minecraft.entity.LimbAnimator, intermediary class_8080).
package net.minecraft;

public class class_8080 {
    public void method_48568(float arg0, float arg1) {}  // updateLimbs
    public float method_48570(float arg0) { return 0; }  // getSpeed
    public boolean method_48571() { return false; }  // isLimbMoving
    public float method_48572(float arg0) { return 0; }  // getPos
}
