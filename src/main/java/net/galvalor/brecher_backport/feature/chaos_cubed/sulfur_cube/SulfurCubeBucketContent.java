/*
 * Wraps one non-empty item stack as a component value, with a codec and a stream codec that both
 * decode through ofNonEmpty, value-based equality and a formatted translated line naming the
 * stack. The constructor rejects null or empty stacks and stores method_46651(1) of the input; the
 * accessor hands out method_7972() of the stored stack rather than the stored instance.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import com.mojang.serialization.Codec;

import java.util.function.Consumer;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2561;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9299;

public record SulfurCubeBucketContent(class_1799 absorbedBlock) implements class_9299 {
    /**
     * Decoding an empty stack throws IllegalArgumentException through the constructor.
     */
    public static final Codec<SulfurCubeBucketContent> CODEC = class_1799.field_24671
            .xmap(SulfurCubeBucketContent::ofNonEmpty, SulfurCubeBucketContent::absorbedBlock);
    public static final class_9139<class_9129, SulfurCubeBucketContent> STREAM_CODEC = class_1799.field_48349
            .method_56432(SulfurCubeBucketContent::ofNonEmpty, SulfurCubeBucketContent::absorbedBlock);

    public SulfurCubeBucketContent {
        if (absorbedBlock == null || absorbedBlock.method_7960()) {
            throw new IllegalArgumentException("Sulfur Cube bucket content cannot be empty");
        }
        absorbedBlock = absorbedBlock.method_46651(1);
    }

    public static SulfurCubeBucketContent ofNonEmpty(class_1799 stack) {
        return new SulfurCubeBucketContent(stack);
    }

    public class_1799 absorbedBlock() {
        return this.absorbedBlock.method_7972();
    }

    @Override
    public boolean equals(Object other) {
        return this == other
                || other instanceof SulfurCubeBucketContent content
                && class_1799.method_7973(this.absorbedBlock, content.absorbedBlock);
    }

    @Override
    public int hashCode() {
        // Uses only method_7909(), so values that method_7973 separates can still share a hash.
        return this.absorbedBlock.method_7909().hashCode();
    }

    @Override
    public void method_57409(class_1792.class_9635 context, Consumer<class_2561> consumer, class_1836 flag) {
        // Passes the stored stack's method_7964() into the translation, styled with field_1056 and
        // field_1080.
        consumer.accept(class_2561.method_43469("entity.brecher_backport.sulfur_cube.content", this.absorbedBlock.method_7964())
                .method_27695(class_124.field_1056, class_124.field_1080));
    }
}
