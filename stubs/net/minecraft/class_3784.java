// Stand-in for Minecraft 1.21.1's StructurePoolElement (net.minecraft.structure.pool.StructurePoolElement, intermediary class_3784).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

/** One piece a pool may place, written with its kind under "element_type"; the stand-in knows single pieces. */
public class class_3784 {
    /** The elements by kind. */
    static final Codec<class_3784> CODEC = Codec.STRING.comapFlatMap(type -> type.equals("minecraft:single_pool_element")
            ? DataResult.success(type) : DataResult.<String>error(() -> "Unknown pool element type " + type), type -> type)
            .dispatch("element_type", element -> "minecraft:single_pool_element", type -> class_3781.CODEC);

    private final class_3785.class_3786 projection;

    public class_3784(class_3785.class_3786 arg0) { this.projection = arg0; }
    protected class_3784() { this(null); }
    public java.util.List method_16627(class_3485 arg0, class_2338 arg1, class_2470 arg2, class_5819 arg3) { return null; }  // getStructureBlockInfos
    public class_3341 method_16628(class_3485 arg0, class_2338 arg1, class_2470 arg2) { return null; }  // getBoundingBox
    public static java.util.function.Function method_30434(java.lang.String arg0) { return null; }  // ofSingle

    /** How this piece meets the ground. */
    class_3785.class_3786 projection() { return projection; }
}
