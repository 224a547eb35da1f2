// Stand-in for NeoForge's ChunkRenderTypeSet: the set of chunk render layers a model draws in.
package net.neoforged.neoforge.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.class_1921;

/** An ordered set of render layers. */
public final class ChunkRenderTypeSet implements Iterable<class_1921> {
    /**
     * Keeps render types in the order they are given and accepts any type. NeoForge rejects
     * non-chunk types and follows the game's chunk-layer order.
     */
    private static final ChunkRenderTypeSet NONE = new ChunkRenderTypeSet(Set.of());

    private final Set<class_1921> types;

    private ChunkRenderTypeSet(Set<class_1921> types) {
        this.types = types;
    }

    public static ChunkRenderTypeSet none() {
        return NONE;
    }

    public static ChunkRenderTypeSet of(class_1921... renderTypes) {
        return new ChunkRenderTypeSet(Collections.unmodifiableSet(new LinkedHashSet<>(Arrays.asList(renderTypes))));
    }

    public boolean isEmpty() {
        return types.isEmpty();
    }

    public boolean contains(class_1921 renderType) {
        return types.contains(renderType);
    }

    public List<class_1921> asList() {
        return List.copyOf(types);
    }

    @Override
    public Iterator<class_1921> iterator() {
        return types.iterator();
    }
}
