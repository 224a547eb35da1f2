// Stand-in for Minecraft 1.21.1's NbtComponent (net.minecraft.component.type.NbtComponent, intermediary class_9279).
package net.minecraft;

public class class_9279 {
    public static class_9279 field_49302;
    public class_9279(class_2487 arg0) {}
    protected class_9279() {}
    public void method_57445(class_1297 arg0) {}  // applyToEntity
    public static void method_57452(class_9331 arg0, class_1799 arg1, java.util.function.Consumer arg2) {}  // set
    public static class_9279 method_57456(class_2487 arg0) { return null; }  // of
    public class_2487 method_57461() { return null; }  // copyNbt
}
