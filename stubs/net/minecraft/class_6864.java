// Stand-in for Minecraft 1.21.1's TagPacketSerializer (net.minecraft.registry.tag.TagPacketSerializer, intermediary class_6864).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Writes a registry's tags as raw ids, and binds them again on the receiving side. */
public final class class_6864 {
    private class_6864() {
    }

    /** Serializes a registry's tags (looked up by this name through reflection). */
    private static <T> class_6864.class_5748 serializeToNetwork(class_2378<T> registry) {
        Map<class_2960, IntList> contents = new HashMap<>();
        registry.method_40272().forEach(pair -> {
            IntList ids = new IntArrayList();
            for (class_6880<T> entry : pair.getSecond()) ids.add(registry.method_10206(entry.comp_349()));
            contents.put(pair.getFirst().comp_327(), ids);
        });
        return new class_5748(contents);
    }

    /** Serialized: tag ids with their entries' raw ids. */
    public static final class class_5748 {
        final Map<class_2960, IntList> contents;

        public class_5748(Map<class_2960, IntList> contents) {
            this.contents = contents;
        }

        public void method_33159(class_2540 buf) {  // writeBuf
            buf.method_10804(contents.size());
            contents.forEach((id, ids) -> {
                buf.method_10812(id);
                buf.method_10804(ids.size());
                for (int i : ids) buf.method_10804(i);
            });
        }

        public static class_6864.class_5748 method_33160(class_2540 buf) {  // fromBuf
            Map<class_2960, IntList> contents = new HashMap<>();
            int n = buf.method_10816();
            for (int i = 0; i < n; i++) {
                class_2960 id = buf.method_10810();
                int m = buf.method_10816();
                IntList ids = new IntArrayList(m);
                for (int j = 0; j < m; j++) ids.add(buf.method_10816());
                contents.put(id, ids);
            }
            return new class_5748(contents);
        }

        public boolean method_55375() { return contents.isEmpty(); }  // isEmpty

        /** Binds the tags to the given registry's entries. */
        public <T> void method_56532(class_2378<T> registry) {  // loadTo
            Map<class_6862<T>, List<class_6880<T>>> tags = new HashMap<>();
            contents.forEach((id, ids) -> {
                List<class_6880<T>> entries = new ArrayList<>();
                for (int raw : ids) registry.method_40265(raw).ifPresent(entries::add);
                tags.put(class_6862.method_40092(registry.method_30517(), id), entries);
            });
            registry.method_40257(tags);
        }
    }
}
