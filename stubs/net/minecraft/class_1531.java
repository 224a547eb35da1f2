// Stand-in for Minecraft 1.21.1's ArmorStandEntity (net.minecraft.entity.decoration.ArmorStandEntity, intermediary class_1531).
package net.minecraft;

/**
 * Armor stand stub built from type field_6131, then positioned.
 */
public class class_1531 extends class_1309 {
    public class_1531(class_1299<? extends class_1531> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1531(class_1937 arg0, double arg1, double arg2, double arg3) {
        this(class_1299.field_6131, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
}
