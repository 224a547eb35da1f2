// Stand-in for Fabric API's PayloadTypeRegistryImpl: keeps the registered payload ids and codecs.
package net.fabricmc.fabric.impl.networking;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

/** The payload types of one phase and direction, by id, in registration order. */
public final class PayloadTypeRegistryImpl<B> implements PayloadTypeRegistry<B> {
    public static final PayloadTypeRegistryImpl<class_2540> CONFIGURATION_C2S = new PayloadTypeRegistryImpl<>("configuration C2S");
    public static final PayloadTypeRegistryImpl<class_2540> CONFIGURATION_S2C = new PayloadTypeRegistryImpl<>("configuration S2C");
    public static final PayloadTypeRegistryImpl<class_9129> PLAY_C2S = new PayloadTypeRegistryImpl<>("play C2S");
    public static final PayloadTypeRegistryImpl<class_9129> PLAY_S2C = new PayloadTypeRegistryImpl<>("play S2C");

    private final String name;
    private final Map<class_8710.class_9154<?>, class_9139<? super B, ? extends class_8710>> codecs = new LinkedHashMap<>();

    private PayloadTypeRegistryImpl(String name) {
        this.name = name;
    }

    @Override
    public synchronized <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (codecs.containsKey(id)) {
            throw new IllegalArgumentException("Payload " + id + " is already registered for " + name);
        }
        codecs.put(id, codec);
    }

    /** True once {@code id} is registered here. */
    public synchronized boolean contains(class_8710.class_9154<?> id) {
        return codecs.containsKey(id);
    }

    /** The codec registered for {@code id}, or null. */
    public synchronized class_9139<? super B, ? extends class_8710> get(class_8710.class_9154<?> id) {
        return codecs.get(id);
    }

    /** Every registered id with its codec, in registration order. */
    public synchronized Map<class_8710.class_9154<?>, class_9139<? super B, ? extends class_8710>> entries() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(codecs));
    }

    @Override
    public String toString() {
        return "PayloadTypeRegistry[" + name + "]";
    }
}
