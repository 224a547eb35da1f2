// Stand-in for Minecraft 1.21.1's CamelEntity (net.minecraft.entity.passive.CamelEntity, intermediary class_7689).
package net.minecraft;

public class class_7689 extends class_1496 {
    public class_7689(class_1299<? extends class_7689> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    /**
     * Gives null in this stub, whereas Minecraft's camel breeds a new baby camel here.
     */
    public class_7689 method_45347(class_3218 arg0, class_1296 arg1) { return null; }
    /**
     * Always false in this stub; Minecraft's camel reads it from its last pose tick.
     */
    public boolean method_45350() { return false; }  // isSitting
    public boolean method_45351() { return false; }  // isChangingPose
    public void method_45352() {}  // startSitting
    public long method_45355() { return 0; }  // getLastPoseTickDelta
    public static class_5132.class_5133 method_45360() {  // createCamelAttributes
        // The horse base (createBaseHorseAttributes), then the camel's own values.
        return class_1308.method_26828()
            .method_26867(class_5134.field_23728)
            .method_26868(class_5134.field_23716, 53.0)
            .method_26868(class_5134.field_23719, 0.225F)
            .method_26868(class_5134.field_47761, 1.0)
            .method_26868(class_5134.field_49079, 6.0)
            .method_26868(class_5134.field_49077, 0.5)
            .method_26868(class_5134.field_23716, 32.0)
            .method_26868(class_5134.field_23719, 0.09F)
            .method_26868(class_5134.field_23728, 0.42F)
            .method_26868(class_5134.field_47761, 1.5);
    }
    public void method_45362(boolean arg0) {}  // setDashing
}
