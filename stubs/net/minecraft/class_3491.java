// Stand-in for Minecraft 1.21.1's StructureProcessor (net.minecraft.structure.processor.StructureProcessor, intermediary class_3491).
package net.minecraft;

public class class_3491 {
}
