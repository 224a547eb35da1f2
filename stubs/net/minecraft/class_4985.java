// Stand-in for Minecraft 1.21.1's StriderEntity (net.minecraft.entity.passive.StriderEntity, intermediary class_4985).
package net.minecraft;

public class class_4985 extends class_1429 implements class_4981, class_5146 {
    public class_4980 field_23240;  // saddledComponent
    public class_4985(class_1299<? extends class_4985> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_4985 method_26343(class_3218 arg0, class_1296 arg1) { return null; }
    public boolean method_26348() { return false; }  // isCold
}
