// Stand-in for Minecraft 1.21.1's EntityBucketItem (net.minecraft.item.EntityBucketItem, intermediary class_1785).
package net.minecraft;

public class class_1785 extends class_1755 {
    public class_1785(class_1299 arg0, class_3611 arg1, class_3414 arg2, class_1792.class_1793 arg3) { super(arg1, arg3); }
}
