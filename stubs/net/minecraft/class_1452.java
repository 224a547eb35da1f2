// Stand-in for Minecraft 1.21.1's PigEntity (net.minecraft.entity.passive.PigEntity, intermediary class_1452).
package net.minecraft;

public class class_1452 extends class_1429 implements class_4981, class_5146 {
    public class_4980 field_23230;  // saddledComponent
    public class_1452(class_1299<? extends class_1452> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1452 method_6574(class_3218 arg0, class_1296 arg1) { return null; }
}
