// Stand-in for Minecraft 1.21.1's StructureAccessor (net.minecraft.world.gen.StructureAccessor, intermediary class_5138).
package net.minecraft;

public class class_5138 {
    protected class_5138() {}
}
