// Stand-in for Minecraft 1.21.1's ItemEntity (net.minecraft.entity.ItemEntity, intermediary class_1542).
package net.minecraft;

public class class_1542 extends class_1297 implements class_8046 {
    private class_1799 stack = class_1799.field_8037;

    public class_1542(class_1299<? extends class_1542> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    /**
     * Copies nothing in this stub, unlike the game.
     */
    public class_1542(class_1542 arg0) {
        this(null, null);
    }
    public class_1542(class_1937 arg0, double arg1, double arg2, double arg3, class_1799 arg4) {
        this(class_1299.field_6052, arg0);
        this.method_5814(arg1, arg2, arg3);
        this.stack = arg4;
    }
    /**
     * The velocity arguments are ignored in this stub.
     */
    public class_1542(class_1937 arg0, double arg1, double arg2, double arg3, class_1799 arg4, double arg5, double arg6, double arg7) {
        this(class_1299.field_6052, arg0);
        this.method_5814(arg1, arg2, arg3);
        this.stack = arg4;
    }
    public boolean method_6977() { return false; }  // cannotPickup
    public class_1799 method_6983() { return stack; }  // getStack
    /**
     * Does nothing in this stub.
     */
    public void method_6988() {}  // setToDefaultPickupDelay
}
