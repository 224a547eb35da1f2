// Stand-in for Minecraft 1.21.1's ExplorationMapLootFunction (net.minecraft.loot.function.ExplorationMapLootFunction, intermediary class_111).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;

/** Turns a map into an explorer map to the nearest structure of a tag; keeps its settings. */
public class class_111 extends class_120 {
    /** The structure tag, the marker, the zoom, the search radius and whether to skip generated chunks, each with the game's default. */
    static final MapCodec<class_111> CODEC = RecordCodecBuilder.mapCodec(instance -> method_53344(instance)
            .and(class_6862.method_40090(class_7924.field_41246).optionalFieldOf("destination",
                    class_6862.method_40092(class_7924.field_41246, class_2960.method_60656("on_treasure_maps"))).forGetter(function -> function.destination))
            .and(class_7923.field_50078.method_40294().optionalFieldOf("decoration", class_9428.MANSION).forGetter(function -> function.decoration))
            .and(Codec.BYTE.optionalFieldOf("zoom", (byte) 2).forGetter(function -> function.zoom))
            .and(Codec.INT.optionalFieldOf("search_radius", 50).forGetter(function -> function.searchRadius))
            .and(Codec.BOOL.optionalFieldOf("skip_existing_chunks", true).forGetter(function -> function.skipExistingChunks))
            .apply(instance, class_111::new));

    final class_6862<class_3195> destination;
    final class_6880<class_9428> decoration;
    final byte zoom;
    final int searchRadius;
    final boolean skipExistingChunks;

    public class_111(List<class_5341> conditions, class_6862<class_3195> destination, class_6880<class_9428> decoration, byte zoom, int searchRadius, boolean skipExistingChunks) {
        super(conditions);
        this.destination = destination;
        this.decoration = decoration;
        this.zoom = zoom;
        this.searchRadius = searchRadius;
        this.skipExistingChunks = skipExistingChunks;
    }

    @Override
    public class_5339<class_111> method_29321() { return class_131.EXPLORATION_MAP; }

    /** Locating structures needs world generation, which the stand-in does not do: the stack stays. */
    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) { return stack; }

    public static class_111.class_112 method_492() { return new class_112(); }  // builder

    public static class class_112 extends class_120.class_121<class_111.class_112> {
        /**
         * These two start null in this stub, unlike Minecraft's builder, which starts them at the
         * codec's defaults, the on_treasure_maps structure tag and the mansion marker.
         */
        private class_6862<class_3195> destination;
        private class_6880<class_9428> decoration;
        private byte zoom = 2;
        private int searchRadius = 50;
        private boolean skipExistingChunks = true;

        @Override
        protected class_111.class_112 self() { return this; }

        public class_111.class_112 method_502(class_6862<class_3195> destination) { this.destination = destination; return this; }  // withDestination
        public class_111.class_112 method_499(class_6880<class_9428> decoration) { this.decoration = decoration; return this; }  // withDecoration
        public class_111.class_112 method_500(byte zoom) { this.zoom = zoom; return this; }  // withZoom
        public class_111.class_112 method_35521(int searchRadius) { this.searchRadius = searchRadius; return this; }  // searchRadius
        public class_111.class_112 method_503(boolean skip) { this.skipExistingChunks = skip; return this; }  // withSkipExistingChunks

        @Override
        public class_117 method_515() { return new class_111(conditions(), destination, decoration, zoom, searchRadius, skipExistingChunks); }
    }
}
