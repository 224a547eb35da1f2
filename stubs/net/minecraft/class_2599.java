// Stand-in for Minecraft 1.21.1's ComparatorBlockEntity (net.minecraft.block.entity.ComparatorBlockEntity, intermediary class_2599).
package net.minecraft;

public class class_2599 extends class_2586 {
    public class_2599(class_2338 arg0, class_2680 arg1) {}
    protected class_2599() {}
    public int method_11071() { return 0; }  // getOutputSignal
}
