// Stand-in for Minecraft 1.21.1's AirBlock (net.minecraft.block.AirBlock, intermediary class_2189).
package net.minecraft;

/** Air: no outline. */
public class class_2189 extends class_2248 {
    public class_2189(class_4970.class_2251 settings) { super(settings); }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1073(); }  // getOutlineShape
}
