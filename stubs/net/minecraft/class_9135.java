// Stand-in for Minecraft 1.21.1's PacketCodecs (net.minecraft.network.codec.PacketCodecs, intermediary class_9135).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public interface class_9135 {
    class_9139<ByteBuf, Boolean> field_48547 = class_9139.method_56437(ByteBuf::writeBoolean, ByteBuf::readBoolean);  // BOOL
    class_9139<ByteBuf, Integer> field_49675 = class_9139.method_56437(ByteBuf::writeInt, ByteBuf::readInt);  // INTEGER
    class_9139<ByteBuf, Float> field_48552 = class_9139.method_56437(ByteBuf::writeFloat, ByteBuf::readFloat);  // FLOAT
    class_9139<ByteBuf, Integer> field_48550 = class_9139.method_56437(
            (buf, value) -> new class_2540(buf).method_10804(value), buf -> new class_2540(buf).method_10816());  // VAR_INT
    class_9139<ByteBuf, String> field_48554 = method_56364(32767);  // STRING
    /**
     * This stub sets no limit on how many properties a map holds, while the game's codec refuses a
     * map of more than 16 properties both when writing it and when reading it.
     */
    class_9139<ByteBuf, com.mojang.authlib.properties.PropertyMap> field_49678 = class_9139.method_56437((buf, map) -> {  // PROPERTY_MAP
        class_2540 b = new class_2540(buf);
        b.method_10804(map.size());
        for (com.mojang.authlib.properties.Property p : map.values()) {
            b.method_10788(p.name(), 64);
            b.method_10788(p.value(), 32767);
            b.writeBoolean(p.signature() != null);
            if (p.signature() != null) b.method_10788(p.signature(), 1024);
        }
    }, buf -> {
        class_2540 b = new class_2540(buf);
        com.mojang.authlib.properties.PropertyMap map = new com.mojang.authlib.properties.PropertyMap();
        int n = b.method_10816();
        for (int i = 0; i < n; i++) {
            String name = b.method_10800(64);
            String value = b.method_10800(32767);
            String signature = b.readBoolean() ? b.method_10800(1024) : null;
            map.put(name, new com.mojang.authlib.properties.Property(name, value, signature));
        }
        return map;
    });

    static class_9139<ByteBuf, String> method_56364(int maxLength) {  // string
        return class_9139.method_56437((buf, value) -> new class_2540(buf).method_10788(value, maxLength),
                buf -> new class_2540(buf).method_10800(maxLength));
    }

    static <T> class_9139<ByteBuf, T> method_56375(IntFunction<T> byId, ToIntFunction<T> toId) {  // indexed
        return class_9139.method_56437((buf, value) -> new class_2540(buf).method_10804(toId.applyAsInt(value)),
                buf -> byId.apply(new class_2540(buf).method_10816()));
    }

    static <B extends ByteBuf, V> class_9139<B, Optional<V>> method_56382(class_9139<B, V> codec) {  // optional
        return class_9139.method_56437((buf, value) -> {
            buf.writeBoolean(value.isPresent());
            value.ifPresent(v -> codec.encode(buf, v));
        }, buf -> buf.readBoolean() ? Optional.of(codec.decode(buf)) : Optional.empty());
    }

    static <B extends ByteBuf, V> class_9139.class_9140<B, V, List<V>> method_56363() {  // toList
        return codec -> class_9139.method_56437((buf, list) -> {
            new class_2540(buf).method_10804(list.size());
            for (V v : list) codec.encode(buf, v);
        }, buf -> {
            int n = new class_2540(buf).method_10816();
            List<V> list = new ArrayList<>(n);
            for (int i = 0; i < n; i++) list.add(codec.decode(buf));
            return list;
        });
    }

    /** Writes a registry entry as its raw id in the registry the buffer's registry manager holds. */
    static <T> class_9139<class_9129, class_6880<T>> method_56383(class_5321<? extends class_2378<T>> registryKey) {  // registryEntry
        // Neither direction checks here that the entry or the id is in the registry, while the
        // game's codec throws for an entry that has no raw id and for an id that has no entry.
        return class_9139.method_56437((buf, entry) -> {
            class_2378<T> registry = buf.method_56349().method_30530(registryKey);
            new class_2540(buf).method_10804(registry.method_10206(entry.comp_349()));
        }, buf -> {
            class_2378<T> registry = buf.method_56349().method_30530(registryKey);
            return registry.method_47983(registry.method_10200(new class_2540(buf).method_10816()));
        });
    }
}
