// Stand-in for Minecraft 1.21.1's VillagerEntity (net.minecraft.entity.passive.VillagerEntity, intermediary class_1646).
package net.minecraft;

public class class_1646 extends class_3988 {
    public class_1646(class_1299<? extends class_1646> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
    public class_1646(class_1299 arg0, class_1937 arg1, class_3854 arg2) {
        this(arg0, arg1);
    }
    public int method_20594(class_1657 arg0) { return 0; }  // getReputation
}
