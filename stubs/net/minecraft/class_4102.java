// Stand-in for Minecraft 1.21.1's EntityLookTarget (net.minecraft.entity.ai.brain.EntityLookTarget, intermediary class_4102).
package net.minecraft;

public class class_4102 implements class_4115 {
    public class_4102(class_1297 arg0, boolean arg1) {}
    protected class_4102() {}
}
