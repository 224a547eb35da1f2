// Stand-in for Minecraft 1.21.1's GoalSelector (net.minecraft.entity.ai.goal.GoalSelector, intermediary class_1355).
package net.minecraft;

public class class_1355 {
    public class_1355(java.util.function.Supplier arg0) {}
    protected class_1355() {}
    public void method_35113(java.util.function.Predicate arg0) {}  // clear
    public java.util.Set method_35115() { return null; }  // getGoals
    public void method_6277(int arg0, class_1352 arg1) {}  // add
}
