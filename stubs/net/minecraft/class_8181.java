// Stand-in for Minecraft 1.21.1's SingleStackInventory (net.minecraft.inventory.SingleStackInventory, intermediary class_8181).
package net.minecraft;

public interface class_8181 extends class_1263 {
    public default void method_54077(class_1799 arg0) {}  // setStack
    public default class_1799 method_54078(int arg0) { return null; }  // decreaseStack
    public default class_1799 method_54079() { return null; }  // getStack
    public default class_1799 method_54099() { return null; }  // emptyStack
}
