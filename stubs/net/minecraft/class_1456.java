// Stand-in for Minecraft 1.21.1's PolarBearEntity (net.minecraft.entity.passive.PolarBearEntity, intermediary class_1456).
package net.minecraft;

public class class_1456 extends class_1429 implements class_5354 {
    public class_1456(class_1299<? extends class_1456> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public float method_6601(float arg0) { return 0; }  // getWarningAnimationProgress
}
