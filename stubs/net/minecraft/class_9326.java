// Stand-in for Minecraft 1.21.1's ComponentChanges (net.minecraft.component.ComponentChanges, intermediary class_9326).
package net.minecraft;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;
import java.util.Optional;

/** Changes to a component map: a type set to a value (present) or removed (empty). */
public final class class_9326 {
    public static final class_9326 field_49588 = new class_9326(new Reference2ObjectArrayMap<>());  // EMPTY
    public static com.mojang.serialization.Codec<class_9326> field_49589;  // CODEC
    public static class_9139<class_9129, class_9326> field_49590;  // PACKET_CODEC

    final Reference2ObjectMap<class_9331<?>, Optional<?>> changedComponents;

    public class_9326(Reference2ObjectMap<class_9331<?>, Optional<?>> changedComponents) {
        this.changedComponents = changedComponents;
    }

    /** The change for the type: null when untouched, empty when removed. */
    @SuppressWarnings("unchecked")
    public <T> Optional<? extends T> method_57845(class_9331<? extends T> type) {  // get
        return (Optional<? extends T>) changedComponents.get(type);
    }

    public boolean method_57848() { return changedComponents.isEmpty(); }  // isEmpty

    @Override
    public boolean equals(Object o) { return o instanceof class_9326 c && c.changedComponents.equals(changedComponents); }

    @Override
    public int hashCode() { return changedComponents.hashCode(); }

    @Override
    public String toString() { return changedComponents.toString(); }
}
