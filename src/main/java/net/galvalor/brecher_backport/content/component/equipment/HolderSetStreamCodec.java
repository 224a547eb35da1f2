/*
 * Builds a stream codec for a set of registry entries, finding the registry through the buffer by
 * the given key on every encode and decode. A set that reports a tag is written as 0 and then the
 * tag id; any other set is written as its size plus one, followed by one numeric id per entry.
 * Decoding reverses this, either looking the tag up in the registry or rebuilding a direct set
 * from the ids.
 */
package net.galvalor.brecher_backport.content.component.equipment;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6862;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

final class HolderSetStreamCodec {
    private HolderSetStreamCodec() {
    }

    static <T> class_9139<class_9129, class_6885<T>> create(class_5321<? extends class_2378<T>> registryKey) {
        return new class_9139<>() {
            @Override
            public class_6885<T> decode(class_9129 buffer) {
                // A leading 0 marks a tag reference; otherwise the value is the holder count plus one.
                int size = buffer.method_10816() - 1;
                class_2378<T> registry = buffer.method_56349().method_30530(registryKey);
                if (size == -1) {
                    class_2960 tagId = class_2960.field_48267.decode(buffer);
                    // If the registry doesn't know the tag, orElseThrow throws
                    // NoSuchElementException instead of returning an empty set.
                    return registry.method_40266(class_6862.method_40092(registryKey, tagId)).orElseThrow();
                }
                // Capping the initial capacity at 65536 keeps a large count read from the stream
                // from preallocating a huge list; the list still grows if more ids follow.
                List<class_6880<T>> holders = new ArrayList<>(Math.min(size, 65536));
                for (int index = 0; index < size; index++) {
                    holders.add(registry.method_40295().method_39974(buffer.method_10816()));
                }
                return class_6885.method_40242(holders);
            }

            @Override
            public void encode(class_9129 buffer, class_6885<T> value) {
                class_2378<T> registry = buffer.method_56349().method_30530(registryKey);
                Optional<class_6862<T>> named = value.method_45925();
                if (named.isPresent()) {
                    buffer.method_10804(0);
                    class_2960.field_48267.encode(buffer, named.orElseThrow().comp_327());
                    return;
                }
                // For example, three entries write 4 and then three ids, while an empty direct set
                // writes 1, so 0 stays reserved for tags.
                buffer.method_10804(value.method_40247() + 1);
                for (class_6880<T> holder : value) {
                    buffer.method_10804(registry.method_40295().method_56158(holder));
                }
            }
        };
    }
}
