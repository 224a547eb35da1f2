// Stand-in for Minecraft 1.21.1's IronGolemEntity (net.minecraft.entity.passive.IronGolemEntity, intermediary class_1439).
package net.minecraft;

public class class_1439 extends class_1427 implements class_5354 {
    public class_1439(class_1299<? extends class_1439> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public void method_6497(boolean arg0) {}  // setLookingAtVillager
}
