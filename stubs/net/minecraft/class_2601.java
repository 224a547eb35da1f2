// Stand-in for Minecraft 1.21.1's DispenserBlockEntity (net.minecraft.block.entity.DispenserBlockEntity, intermediary class_2601).
package net.minecraft;

public class class_2601 extends class_2586 implements class_1263, class_3908 {
    public class_2601(class_2338 pos, class_2680 state) { super(null, pos, state); }
    protected class_2601() {}
}
