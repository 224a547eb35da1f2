// Stand-in for Minecraft 1.21.1's StructureProcessorType (net.minecraft.structure.processor.StructureProcessorType, intermediary class_3828).
package net.minecraft;

import com.mojang.serialization.Codec;

/** A registered kind of structure processor. */
public interface class_3828 {
    /** A processor list of the processor_list registry, by id (through the registry ops). */
    Codec<class_6880<class_5497>> field_25877 = class_1959.registryEntryCodec(
            class_5321.method_29180(class_2960.method_60656("worldgen/processor_list")));  // REGISTRY_CODEC
}
