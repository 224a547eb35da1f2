// Stand-in for Minecraft 1.21.1's RevengeGoal (net.minecraft.entity.ai.goal.RevengeGoal, intermediary class_1399).
package net.minecraft;

public class class_1399 extends class_1352 {
    public class_1399(class_1314 arg0, java.lang.Class[] arg1) {}
    protected class_1399() {}
    public class_1399 method_6318(java.lang.Class[] arg0) { return null; }  // setGroupRevenge
}
