// Stand-in for Minecraft 1.21.1's SnowballEntity (net.minecraft.entity.projectile.thrown.SnowballEntity, intermediary class_1680).
package net.minecraft;

public class class_1680 extends class_3857 {
    public class_1680(class_1299<? extends class_1680> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1680(class_1937 arg0, double arg1, double arg2, double arg3) {
        this(class_1299.field_6068, arg0);
        this.method_5814(arg1, arg2, arg3);
    }
    /**
     * The owner is ignored, unlike Minecraft, which sets it as the snowball's owner.
     */
    public class_1680(class_1937 arg0, class_1309 arg1) {
        this(class_1299.field_6068, arg0);
    }
}
