/*
 * Holds optional overrides for a mannequin's texture, cape, elytra and model shape, and converts
 * them to and from codec data and network bytes. Both decoding paths go through create, which
 * returns the shared EMPTY instance when nothing is set. The compact constructor turns null
 * components into empty values.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.Locale;
import java.util.Optional;

import net.minecraft.class_2960;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Optional skin overrides carried by a mannequin profile.
 */
public record MannequinSkinPatch(
        Optional<class_2960> texture,
        Optional<class_2960> cape,
        Optional<class_2960> elytra,
        Optional<Model> model) {
    public static final MannequinSkinPatch EMPTY = new MannequinSkinPatch(
            Optional.empty(),
            Optional.empty(),
            Optional.empty(),
            Optional.empty());
    /**
     * Each key is optional; MannequinProfile merges these keys into its own map.
     */
    public static final MapCodec<MannequinSkinPatch> MAP_CODEC = RecordCodecBuilder.mapCodec((instance) -> instance.group(
            class_2960.field_25139.optionalFieldOf("texture")
                    .forGetter(MannequinSkinPatch::texture),
            class_2960.field_25139.optionalFieldOf("cape")
                    .forGetter(MannequinSkinPatch::cape),
            class_2960.field_25139.optionalFieldOf("elytra")
                    .forGetter(MannequinSkinPatch::elytra),
            Model.CODEC.optionalFieldOf("model")
                    .forGetter(MannequinSkinPatch::model))
            .apply(instance, MannequinSkinPatch::create));
    public static final class_9139<ByteBuf, MannequinSkinPatch> STREAM_CODEC = class_9139.method_56437(
            MannequinSkinPatch::write,
            MannequinSkinPatch::read);

    public MannequinSkinPatch {
        texture = texture == null ? Optional.empty() : texture;
        cape = cape == null ? Optional.empty() : cape;
        elytra = elytra == null ? Optional.empty() : elytra;
        model = model == null ? Optional.empty() : model;
    }

    public static MannequinSkinPatch create(
            Optional<class_2960> texture,
            Optional<class_2960> cape,
            Optional<class_2960> elytra,
            Optional<Model> model) {
        if (texture.isEmpty() && cape.isEmpty() && elytra.isEmpty() && model.isEmpty()) {
            return EMPTY;
        }
        return new MannequinSkinPatch(texture, cape, elytra, model);
    }

    /**
     * Each location is a presence flag then its string form; the model is a presence flag then
     * true for SLIM, false for WIDE. For example a patch with only a SLIM model writes false,
     * false, false, true, true.
     */
    private static void write(ByteBuf buffer, MannequinSkinPatch value) {
        writeLocation(buffer, value.texture);
        writeLocation(buffer, value.cape);
        writeLocation(buffer, value.elytra);
        class_9135.field_48547.encode(buffer, value.model.isPresent());
        value.model.ifPresent((model) -> class_9135.field_48547.encode(buffer, model == Model.SLIM));
    }

    /**
     * Reads fields in the order write emits them and passes the result through create.
     */
    private static MannequinSkinPatch read(ByteBuf buffer) {
        Optional<class_2960> texture = readLocation(buffer);
        Optional<class_2960> cape = readLocation(buffer);
        Optional<class_2960> elytra = readLocation(buffer);
        Optional<Model> model = class_9135.field_48547.decode(buffer)
                ? Optional.of(class_9135.field_48547.decode(buffer) ? Model.SLIM : Model.WIDE)
                : Optional.empty();
        return create(texture, cape, elytra, model);
    }

    private static void writeLocation(ByteBuf buffer, Optional<class_2960> value) {
        class_9135.field_48547.encode(buffer, value.isPresent());
        value.ifPresent((location) -> class_9135.field_48554.encode(buffer, location.toString()));
    }

    private static Optional<class_2960> readLocation(ByteBuf buffer) {
        if (!class_9135.field_48547.decode(buffer)) {
            return Optional.empty();
        }
        // The string written from toString is parsed back with class_2960.method_60654.
        return Optional.of(class_2960.method_60654(class_9135.field_48554.decode(buffer)));
    }

    /** Player model shape; serialized as a lowercase name. */
    public enum Model {
        SLIM,
        WIDE;

        /**
         * Decoding upper-cases the input with Locale.ROOT, so "slim" and "Slim" both give SLIM; an
         * unknown name gives an error result naming the value. Encoding writes the lowercase name.
         */
        public static final Codec<Model> CODEC = Codec.STRING.comapFlatMap((value) -> {
            try {
                return DataResult.success(Model.valueOf(value.toUpperCase(java.util.Locale.ROOT)));
            } catch (IllegalArgumentException error) {
                return DataResult.error(() -> "Unknown mannequin model: " + value);
            }
        }, (model) -> model.name().toLowerCase(java.util.Locale.ROOT));
    }
}
