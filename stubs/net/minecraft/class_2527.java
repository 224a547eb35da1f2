// Stand-in for Minecraft 1.21.1's TorchBlock (net.minecraft.block.TorchBlock, intermediary class_2527).
package net.minecraft;

public class class_2527 extends class_2248 {
    public class_2400 field_22155;  // particle
    public com.mojang.serialization.MapCodec field_46475;  // PARTICLE_TYPE_CODEC
    public class_2527(class_2400 arg0, class_4970.class_2251 arg1) { super(arg1); }
}
