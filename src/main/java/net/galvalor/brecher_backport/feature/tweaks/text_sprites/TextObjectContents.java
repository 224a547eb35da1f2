/*
 * Component contents that hold a TextObjectInfo and an optional fallback component. Styled
 * visiting checks the "text_object_sprites" feature on every call. When it is on, the visit emits
 * one placeholder character whose style carries a marker from TextObjectMarkers. When it is off,
 * the visit emits the fallback or the description's default text. Plain visiting always takes the
 * fallback path. Resolving returns a new instance whose fallback has been resolved. The fallback
 * is copied both on construction and on read.
 */
package net.galvalor.brecher_backport.feature.tweaks.text_sprites;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.class_1297;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2583;
import net.minecraft.class_5250;
import net.minecraft.class_5348;
import net.minecraft.class_7417;
import net.minecraft.class_8824;
import net.galvalor.brecher_backport.feature.FeatureState;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

import org.jetbrains.annotations.Nullable;

/**
 * Component contents for a text object: renders an isolated placeholder while the
 * feature is enabled, and the fallback text otherwise.
 */
public record TextObjectContents(
        TextObjectInfo contents,
        Optional<class_2561> fallback
) implements class_7417 {
    /**
     * A one-character string built from the marker class's code point; it is the only text emitted
     * while the feature is on.
     */
    private static final String PLACEHOLDER = Character.toString(TextObjectMarkers.PLACEHOLDER);

    /**
     * The description's fields are inlined from TextObjectInfo.MAP_CODEC. "fallback" is optional,
     * and an absent value decodes to Optional.empty().
     */
    public static final MapCodec<TextObjectContents> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            TextObjectInfo.MAP_CODEC.forGetter(TextObjectContents::contents),
            class_8824.field_46597.optionalFieldOf("fallback").forGetter(TextObjectContents::fallback)
    ).apply(instance, TextObjectContents::new));

    public static final class_7417.class_8823<TextObjectContents> TYPE = new class_7417.class_8823<>(MAP_CODEC, "object");

    /**
     * Null for either component is rejected, but an empty Optional is accepted and means "use
     * defaultFallback()".
     */
    public TextObjectContents {
        contents = Objects.requireNonNull(contents, "contents");
        fallback = Objects.requireNonNull(fallback, "fallback").map(class_2561::method_27661); // Defensive copy of the stored component.
    }

    @Override
    public Optional<class_2561> fallback() {
        return fallback.map(class_2561::method_27661); // Never hand out the stored component directly.
    }

    @Override
    public class_7417.class_8823<?> method_54163() {
        return TYPE;
    }

    @Override
    public class_5250 method_10890(final @Nullable class_2168 source, final @Nullable class_1297 entity,
                                   final int recursionDepth) throws CommandSyntaxException {
        // Only the fallback is resolved with the source, entity and recursion depth. The
        // description passes through unchanged, and the map widens the class_5250 result to
        // class_2561 for the constructor.
        final Optional<class_5250> resolved = class_2564.method_36330(
                source, this.fallback, entity, recursionDepth);
        return class_5250.method_43477(new TextObjectContents(this.contents, resolved.map(value -> value)));
    }

    @Override
    public <T> Optional<T> method_27659(final class_5348.class_5245<T> output) {
        // Ignores the feature state. A description with no fallback yields its default text, for
        // example "[stone]" for the minecraft:stone sprite.
        return this.fallback.isPresent()
                ? this.fallback.orElseThrow().method_27657(output)
                : output.accept(this.contents.defaultFallback());
    }

    @Override
    public <T> Optional<T> method_27660(final class_5348.class_5246<T> output, final class_2583 currentStyle) {
        // The feature state is read again on every styled visit, so toggling the feature changes
        // the output without rebuilding the component.
        return this.visitStyled(output, currentStyle, enabled());
    }

    <T> Optional<T> visitStyled(
            final class_5348.class_5246<T> output,
            final class_2583 currentStyle,
            final boolean featureEnabled
    ) {
        if (!featureEnabled) {
            // Same choice as the unstyled visit, but the current style is kept.
            return this.fallback.isPresent()
                    ? this.fallback.orElseThrow().method_27658(output, currentStyle)
                    : output.accept(currentStyle, this.contents.defaultFallback());
        }

        // Equal descriptions get the same marker from TextObjectMarkers, so the style identifies
        // the object without storing it.
        final class_2583 isolated = isolatedObjectStyle(currentStyle, this.contents);
        return output.accept(isolated, PLACEHOLDER);
    }

    static class_2583 isolatedObjectStyle(final class_2583 currentStyle, final TextObjectInfo contents) {
        // Attaches the marker with method_27704, then forces method_10982 and method_10978 to
        // false. The values of those two flags in the current style therefore do not reach the
        // placeholder.
        return currentStyle.method_27704(TextObjectMarkers.marker(contents))
                .method_10982(false)
                .method_10978(false);
    }

    private static boolean enabled() {
        final FeatureState state = FeatureStateAccess.effective();
        // A null effective state counts as disabled.
        return state != null && state.isEnabled("text_object_sprites");
    }
}
