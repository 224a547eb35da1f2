// Stand-in for Minecraft 1.21.1's MaceItem (net.minecraft.item.MaceItem, intermediary class_9362).
package net.minecraft;

public class class_9362 extends class_1792 {
    public class_9362(class_1792.class_1793 settings) { super(settings); }
    public static boolean method_58659(class_1309 arg0) { return false; }  // shouldDealAdditionalDamage
}
