// Stand-in for Minecraft 1.21.1's SquidEntity (net.minecraft.entity.passive.SquidEntity, intermediary class_1477).
package net.minecraft;

public class class_1477 extends class_1314 {
    public float field_6903;  // rollAngle
    public float field_6905;  // prevTiltAngle
    public float field_6906;  // prevRollAngle
    public float field_6907;  // tiltAngle
    public class_1477(class_1299<? extends class_1477> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
