// Stand-in for Minecraft 1.21.1's StructureTerrainAdaptation (net.minecraft.world.gen.StructureTerrainAdaptation, intermediary class_5847).
package net.minecraft;

/** How the terrain around a structure is shaped to it; only the adaptation the sources name is here. */
public enum class_5847 implements class_3542 {
    field_38431("beard_box");  // BEARD_BOX

    /** The adaptations by name, as a structure file names its own. */
    static final com.mojang.serialization.Codec<class_5847> CODEC = class_3542.method_28140(class_5847::values);

    private final String name;

    class_5847(String name) {
        this.name = name;
    }

    @Override
    public String method_15434() { return name; }  // asString
}
