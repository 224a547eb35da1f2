// Stand-in for Minecraft 1.21.1's StructurePool (net.minecraft.structure.pool.StructurePool, intermediary class_3785).
package net.minecraft;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

/** The pieces a jigsaw may place at one joint, each with a weight, and the pool to fall back on. */
public class class_3785 {
    /** REGISTRY_CODEC: a pool of the template pool registry by id. */
    public static final Codec<class_6880<class_3785>> field_25854 = class_6895.entry(class_7924.field_41249, null);
    /** CODEC: the fallback pool (by id) under "fallback" and the weighted elements under "elements". */
    public static final Codec<class_3785> field_25853 = RecordCodecBuilder.create(instance -> instance.group(
            field_25854.fieldOf("fallback").forGetter(pool -> pool.fallback),
            RecordCodecBuilder.<Pair<class_3784, Integer>>create(element -> element.group(
                    class_3784.CODEC.fieldOf("element").forGetter(Pair::getFirst),
                    Codec.intRange(1, 150).fieldOf("weight").forGetter(Pair::getSecond)
            ).apply(element, Pair::of)).listOf().fieldOf("elements").forGetter(pool -> pool.elements)
    ).apply(instance, class_3785::new));

    private final class_6880<class_3785> fallback;
    private final List<Pair<class_3784, Integer>> elements;

    @SuppressWarnings("unchecked")
    public class_3785(class_6880 arg0, java.util.List arg1) {
        this.fallback = arg0;
        this.elements = List.copyOf((List<Pair<class_3784, Integer>>) arg1);
    }
    public class_3785(class_6880 arg0, java.util.List arg1, class_3785.class_3786 arg2) { this(arg0, List.of()); }
    protected class_3785() { this(null, List.of()); }

    public int method_16632() { return elements.stream().mapToInt(Pair::getSecond).sum(); }  // getElementCount
    public java.util.List method_16633(class_5819 arg0) { return null; }  // getElementIndicesInRandomOrder
    public class_6880 method_46736() { return fallback; }  // getFallback
    /** How a piece meets the ground; only the projection the sources name is here. */
    public enum class_3786 implements class_3542 {
        field_16687("rigid");  // RIGID

        static final Codec<class_3786> CODEC = class_3542.method_28140(class_3786::values);

        private final String name;

        class_3786(String name) { this.name = name; }

        @Override
        public String method_15434() { return name; }  // asString
    }
}
