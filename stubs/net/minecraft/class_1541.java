// Stand-in for Minecraft 1.21.1's TntEntity (net.minecraft.entity.TntEntity, intermediary class_1541).
package net.minecraft;

public class class_1541 extends class_1297 implements class_8046 {
    public class_1541(class_1299<? extends class_1541> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1541(class_1937 arg0, double arg1, double arg2, double arg3, class_1309 arg4) {
        this(class_1299.field_6063, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
    /**
     * Does nothing in this stub; the game stores the fuse ticks.
     */
    public void method_6967(int arg0) {}  // setFuse
}
