// Stand-in for Minecraft 1.21.1's EnderDragonPart (net.minecraft.entity.boss.dragon.EnderDragonPart, intermediary class_1508).
package net.minecraft;

public class class_1508 extends class_1297 {
    public class_1510 field_7007;  // owner
    public class_1508(class_1299<? extends class_1508> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1508(class_1510 arg0, java.lang.String arg1, float arg2, float arg3) {
        this(null, null);
    }
}
