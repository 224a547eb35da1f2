/*
 * Encodes a class_6885 on the buffer either as a tag reference or as an explicit list of ids. Both
 * are resolved against the registry that method_56349 returns for the given key. encode and decode
 * must stay exact mirrors: a header int first, then either one tag id or as many registry ids as
 * the header implies.
 */
package net.galvalor.brecher_backport.content.component.item_use;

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

/**
 * Static factory only; the private constructor keeps it from being instantiated.
 */
final class HolderSetStreamCodec {
    private HolderSetStreamCodec() {
    }

    // A leading 0 marks a tag reference; otherwise the value is the holder count plus one.
    static <T> class_9139<class_9129, class_6885<T>> create(class_5321<? extends class_2378<T>> registryKey) {
        return new class_9139<>() {
            @Override
            public class_6885<T> decode(class_9129 buffer) {
                // Header 0 gives -1 and selects the tag branch; a header of 3 gives size 2 and
                // reads two ids.
                int size = buffer.method_10816() - 1;
                class_2378<T> registry = buffer.method_56349().method_30530(registryKey);
                if (size == -1) {
                    class_2960 tagId = class_2960.field_48267.decode(buffer);
                    // A tag id the registry does not know throws here instead of yielding an empty
                    // set.
                    return registry.method_40266(class_6862.method_40092(registryKey, tagId)).orElseThrow();
                }

                // The initial capacity is capped at 65,536 so a large header does not preallocate
                // a huge list; the list still grows to the full count.
                List<class_6880<T>> holders = new ArrayList<>(Math.min(size, 65_536));
                for (int index = 0; index < size; index++) {
                    // Each id is resolved through method_40295().method_39974, the inverse of the
                    // method_56158 lookup used by encode.
                    holders.add(registry.method_40295().method_39974(buffer.method_10816()));
                }
                return class_6885.method_40242(holders);
            }

            @Override
            public void encode(class_9129 buffer, class_6885<T> value) {
                class_2378<T> registry = buffer.method_56349().method_30530(registryKey);
                // A set that reports a tag through method_45925 is always sent as that tag, never
                // expanded into ids.
                Optional<class_6862<T>> named = value.method_45925();
                if (named.isPresent()) {
                    buffer.method_10804(0);
                    class_2960.field_48267.encode(buffer, named.orElseThrow().comp_327());
                    return;
                }

                // Two holders write 3, then their two ids; an empty direct set writes 1 and
                // nothing else.
                buffer.method_10804(value.method_40247() + 1);
                for (class_6880<T> holder : value) {
                    buffer.method_10804(registry.method_40295().method_56158(holder));
                }
            }
        };
    }
}
