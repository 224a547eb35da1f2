// Stand-in for Minecraft 1.21.1's JukeboxBlock (net.minecraft.block.JukeboxBlock, intermediary class_2387).
package net.minecraft;

public class class_2387 extends class_2237 {
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2619(pos, state); }  // createBlockEntity

    public static class_2746 field_11180;
    public class_2387(class_4970.class_2251 settings) { super(settings); }
}
