// Stand-in for Minecraft 1.21.1's DolphinEntity (net.minecraft.entity.passive.DolphinEntity, intermediary class_1433).
package net.minecraft;

public class class_1433 extends class_1314 {
    public class_1433(class_1299<? extends class_1433> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public void method_6486(boolean arg0) {}  // setHasFish
    public boolean method_6487() { return false; }  // hasFish
}
