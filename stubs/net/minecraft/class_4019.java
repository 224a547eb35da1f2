// Stand-in for Minecraft 1.21.1's FoxEntity (net.minecraft.entity.passive.FoxEntity, intermediary class_4019).
package net.minecraft;

public class class_4019 extends class_1429 implements class_7988<class_4019.class_4039> {
    public class_4019(class_1299<? extends class_4019> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    /**
     * These give fixed false, 0 or null in this stub; the real fox derives them from its own
     * state.
     */
    public boolean method_18272() { return false; }  // isSitting
    public boolean method_18273() { return false; }  // isWalking
    public float method_18298(float arg0) { return 0; }  // getHeadRoll
    public float method_18300(float arg0) { return 0; }  // getBodyRotationHeightOffset
    public class_4019.class_4039 method_47845() { return null; }
    public enum class_4039 {
        field_17997;
    }
}
