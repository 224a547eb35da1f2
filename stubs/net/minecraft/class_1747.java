// Stand-in for Minecraft 1.21.1's BlockItem (net.minecraft.item.BlockItem, intermediary class_1747).
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
    }

    public class_2248 method_7711() { return block; }  // getBlock

    /** Makes this the item of its block; the item registry calls it when a block item is registered. */
    public void method_7713(java.util.Map<class_2248, class_1792> map, class_1792 item) { map.put(block, item); }  // appendBlocks
}
