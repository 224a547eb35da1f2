// Stand-in for Minecraft 1.21.1's ArmadilloEntity (net.minecraft.entity.passive.ArmadilloEntity, intermediary class_9069).
package net.minecraft;

public class class_9069 extends class_1429 {
    public class_7094 field_49080;  // unrollingAnimationState
    public class_7094 field_49081;  // rollingAnimationState
    public class_7094 field_49082;  // scaredAnimationState
    public class_9069(class_1299<? extends class_9069> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public boolean method_55711() { return false; }  // isRolledUp
}
