// Stand-in for Minecraft 1.21.1's ItemDispenserBehavior (net.minecraft.block.dispenser.ItemDispenserBehavior, intermediary class_2347).
package net.minecraft;

public class class_2347 implements class_2357 {
    @Override
    public class_1799 dispense(class_2342 pointer, class_1799 stack) {
        class_1799 result = this.method_10135(pointer, stack);
        this.method_10136(pointer);
        return result;
    }
    /**
     * Returns null; Minecraft ejects one item, returning the rest.
     */
    protected class_1799 method_10135(class_2342 arg0, class_1799 arg1) { return null; }  // dispenseSilently
    protected void method_10136(class_2342 arg0) {}  // playSound
}
