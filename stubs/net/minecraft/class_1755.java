// Stand-in for Minecraft 1.21.1's BucketItem (net.minecraft.item.BucketItem, intermediary class_1755).
package net.minecraft;

public class class_1755 extends class_1792 implements class_5633 {
    public class_3611 field_7905;  // fluid
    public class_1755(class_3611 arg0, class_1792.class_1793 arg1) { super(arg1); }
}
