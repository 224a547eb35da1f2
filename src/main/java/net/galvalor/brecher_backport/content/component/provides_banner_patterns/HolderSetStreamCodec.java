/*
 * Builds a codec whose decode and encode mirror each other, with both looking up the registry for
 * registryKey from the buffer. Decode subtracts one from the leading value, so -1 selects the tag
 * branch and any other value is the entry count. Encode writes zero for a named set and the count
 * plus one otherwise, so an empty direct set goes out as 1 and reads back as zero entries.
 */
package net.galvalor.brecher_backport.content.component.provides_banner_patterns;

import java.util.ArrayList;
import java.util.Iterator;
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
 * Network codec for a holder set of one registry. A leading var-int of 0 marks a tag, sent as its
 * id; otherwise it is the entry count plus one, followed by each entry's registry id.
 */
@SuppressWarnings("all")
final class HolderSetStreamCodec {
    private HolderSetStreamCodec() {
    }

    static <T> class_9139<class_9129, class_6885<T>> create(final class_5321<? extends class_2378<T>> registryKey) {
        return new class_9139<class_9129, class_6885<T>>() {
            @Override
            public class_6885<T> decode(final class_9129 buffer) {
                // Subtracting one maps the tag marker 0 to -1; for example, a leading 4 means
                // three entry ids follow.
                final int size = buffer.method_10816() - 1;
                class_2378<T> registry = buffer.method_56349().method_30530(registryKey);
                if (size == -1) {
                    class_2960 tagId = class_2960.field_48267.decode(buffer);
                    // orElseThrow makes decoding throw when the receiving registry has no tag with
                    // that id.
                    return registry.method_40266(class_6862.method_40092(registryKey, tagId))
                            .orElseThrow();
                } else {
                    // The capacity is capped at 65536 so a huge count read from the buffer doesn't
                    // preallocate a huge list, though the list still grows if more entries follow.
                    final List<class_6880<T>> holders = new ArrayList<>(Math.min(size, 65536));

                    for (int i = 0; i < size; ++i) {
                        final int holderId = buffer.method_10816();
                        // Each id is resolved against the same registry the encoder numbered, so
                        // both sides must agree on id order.
                        holders.add(registry.method_40295().method_39974(holderId));
                    }

                    return class_6885.method_40242(holders);
                }
            }

            @Override
            public void encode(final class_9129 buffer, final class_6885<T> value) {
                class_2378<T> registry = buffer.method_56349().method_30530(registryKey);
                Optional<class_6862<T>> named = value.method_45925();
                if (named.isPresent()) {
                    // Zero is the tag marker, and only the tag id is sent, not its members.
                    buffer.method_10804(0);
                    class_2960.field_48267.encode(buffer, named.orElseThrow().comp_327());
                } else {
                    // Adding one keeps every count clear of the tag marker.
                    buffer.method_10804(value.method_40247() + 1);
                    Iterator<class_6880<T>> iterator = value.iterator();

                    while (iterator.hasNext()) {
                        class_6880<T> holder = iterator.next();
                        buffer.method_10804(registry.method_40295().method_56158(holder));
                    }
                }

            }
        };
    }
}
