// Stand-in for Minecraft 1.21.1's StructureProcessorType (net.minecraft.structure.processor.StructureProcessorType, intermediary class_3828).
package net.minecraft;

public class class_3828 {
    public static com.mojang.serialization.Codec field_25877;
}
