// Stand-in for Minecraft 1.21.1's WanderingTraderEntity (net.minecraft.entity.passive.WanderingTraderEntity, intermediary class_3989).
package net.minecraft;

public class class_3989 extends class_3988 {
    public class_3989(class_1299<? extends class_3989> arg0, class_1937 arg1) {
        super(arg0, arg1);
    }
}
