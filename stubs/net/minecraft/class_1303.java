// Stand-in for Minecraft 1.21.1's ExperienceOrbEntity (net.minecraft.entity.ExperienceOrbEntity, intermediary class_1303).
package net.minecraft;

public class class_1303 extends class_1297 {
    public class_1303(class_1299<? extends class_1303> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1303(class_1937 arg0, double arg1, double arg2, double arg3, int arg4) {
        this(class_1299.field_6044, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
    /**
     * In this stub the positional constructor ignores arg4 and the amount is always 0, whereas
     * Minecraft stores the amount and returns it here.
     */
    public int method_5919() { return 0; }  // getExperienceAmount
}
