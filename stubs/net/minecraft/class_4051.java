// Stand-in for Minecraft 1.21.1's TargetPredicate (net.minecraft.entity.ai.TargetPredicate, intermediary class_4051).
package net.minecraft;

public class class_4051 {
    public class_4051(boolean arg0) {}
    protected class_4051() {}
    public class_4051 method_18418(double arg0) { return null; }  // setBaseMaxDistance
    public boolean method_18419(class_1309 arg0, class_1309 arg1) { return false; }  // test
    public class_4051 method_18420(java.util.function.Predicate arg0) { return null; }  // setPredicate
    public class_4051 method_33335() { return null; }  // copy
    public static class_4051 method_36626() { return null; }  // createNonAttackable
    public class_4051 method_36627() { return null; }  // ignoreVisibility
}
