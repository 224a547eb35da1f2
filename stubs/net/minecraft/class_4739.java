// Stand-in for Minecraft 1.21.1's AbstractChestBlock (net.minecraft.block.AbstractChestBlock, intermediary class_4739).
package net.minecraft;

public abstract class class_4739<E extends class_2586> extends class_2237 {
    protected class_4739(class_4970.class_2251 arg0, java.util.function.Supplier<class_2591<? extends E>> arg1) { super(arg0); }
    /**
     * Always null here, while Minecraft leaves this abstract for chest blocks to implement.
     */
    public class_4732.class_4734 method_24167(class_2680 arg0, class_1937 arg1, class_2338 arg2, boolean arg3) { return null; }  // getBlockEntitySource
}
