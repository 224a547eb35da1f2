// Stand-in for Minecraft 1.21.1's ComparatorBlock (net.minecraft.block.ComparatorBlock, intermediary class_2286).
package net.minecraft;

public class class_2286 extends class_2383 implements class_2343 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }  // createBlockEntity

    public class_2286(class_4970.class_2251 settings) { super(settings); }
}
