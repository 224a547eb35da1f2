// Stand-in for Minecraft 1.21.1's ShovelItem (net.minecraft.item.ShovelItem, intermediary class_1821).
package net.minecraft;

public class class_1821 extends class_1766 {
    public class_1821(class_1832 material, class_1792.class_1793 settings) { super(material, class_6862.method_40092(class_7924.field_41254, class_2960.method_60656("mineable/shovel")), settings); }
}
