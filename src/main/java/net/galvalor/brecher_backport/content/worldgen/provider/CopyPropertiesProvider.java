/*
 * Supplies block states by asking a wrapped source provider for a state and then copying onto it
 * the value of every property it shares with the state already in the level at the same position.
 * The level is not passed in; it is read from the thread-local held by
 * WorldgenBlockStateProviderContext. As a result, method_23455 only works while a
 * WorldgenBlockStateProviderContext.withLevel call is active on the same thread. Outside one, it
 * throws IllegalStateException.
 */
package net.galvalor.brecher_backport.content.worldgen.provider;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_4651;
import net.minecraft.class_4652;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.content.worldgen.WorldgenFoundationContent;

public final class CopyPropertiesProvider extends class_4651 {
    /**
     * Reads a single "source" field with the base provider codec, so any provider, including
     * another CopyPropertiesProvider, can be nested inside.
     */
    public static final MapCodec<CopyPropertiesProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(class_4651.field_24937.fieldOf("source").forGetter(provider -> provider.source))
            .apply(instance, CopyPropertiesProvider::new));

    private final class_4651 source;

    public CopyPropertiesProvider(class_4651 source) {
        this.source = Objects.requireNonNull(source, "source");
    }

    @Override
    protected class_4652<?> method_28862() {
        return WorldgenFoundationContent.COPY_PROPERTIES.get();
    }

    @Override
    public class_2680 method_23455(class_5819 random, class_2338 pos) {
        class_2680 generated = source.method_23455(random, pos);
        // The level comes from the thread-local context, not from the method's arguments, so this
        // call throws if no withLevel call is running on this thread.
        class_2680 existing = WorldgenBlockStateProviderContext.current().method_8320(pos);
        return copyProperties(generated, existing);
    }

    /**
     * Only properties present on both states are copied. Properties only on the existing state are
     * skipped, and properties only on the generated state keep their generated values. For
     * example, if the generated state has facing=east and waterlogged=true and the existing state
     * has only facing=north, the result is facing=north, waterlogged=true.
     */
    static class_2680 copyProperties(class_2680 generated, class_2680 existing) {
        class_2680 copied = generated;
        for (class_2769<?> property : existing.method_28501()) {
            if (copied.method_28498(property)) {
                copied = copyProperty(copied, existing, property);
            }
        }
        return copied;
    }

    /**
     * The type parameter binds the property's wildcard, so the value read from existing has the
     * exact type that method_11657 needs.
     */
    private static <T extends Comparable<T>> class_2680 copyProperty(class_2680 generated, class_2680 existing, class_2769<T> property) {
        return generated.method_11657(property, existing.method_11654(property));
    }
}
