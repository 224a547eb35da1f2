/*
 * Describes what a text object shows, either a sprite from an atlas or a player's head sprite with
 * a hat flag. It is serialized through a codec that dispatches on Kind under the "object" key. The
 * public MAP_CODEC forwards every call to CodecHolder, which maps each Kind to the matching record
 * codec. Each record also produces a bracketed default text, which TextObjectContents uses when no
 * fallback component is given.
 */
package net.galvalor.brecher_backport.feature.tweaks.text_sprites;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.class_2960;
import net.minecraft.class_3542;
import net.minecraft.class_8824;
import net.minecraft.class_9296;

/** Text-sprite descriptions, dispatched by kind. */
public sealed interface TextObjectInfo permits TextObjectInfo.AtlasSprite, TextObjectInfo.PlayerSprite {
    /**
     * Used when "atlas" is absent on decode. defaultFallback() also omits the atlas suffix for
     * this id.
     */
    class_2960 DEFAULT_ATLAS = class_2960.method_60656("blocks");

    // Lazily delegates to the dispatch codec, which depends on the nested record codecs.
    MapCodec<TextObjectInfo> MAP_CODEC = new MapCodec<>() {
        private MapCodec<TextObjectInfo> delegate() {
            // Reading the holder inside each call defers CodecHolder's initialization to the first
            // keys, decode or encode call.
            return CodecHolder.MAP_CODEC;
        }

        @Override
        public <T> Stream<T> keys(final DynamicOps<T> ops) {
            return this.delegate().keys(ops);
        }

        @Override
        public <T> DataResult<TextObjectInfo> decode(final DynamicOps<T> ops, final MapLike<T> input) {
            return this.delegate().decode(ops, input);
        }

        @Override
        public <T> RecordBuilder<T> encode(final TextObjectInfo input, final DynamicOps<T> ops,
                                           final RecordBuilder<T> prefix) {
            return this.delegate().encode(input, ops, prefix);
        }
    };

    /**
     * Consulted on encode to pick the codec for this record.
     */
    Kind kind();

    /** Canonical visible fallback when no explicit component fallback is present. */
    String defaultFallback();

    record AtlasSprite(class_2960 atlas, class_2960 sprite) implements TextObjectInfo {
        /**
         * "atlas" is optional and defaults to DEFAULT_ATLAS; "sprite" is required.
         */
        public static final MapCodec<AtlasSprite> MAP_CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                        class_2960.field_25139.optionalFieldOf("atlas", DEFAULT_ATLAS).forGetter(AtlasSprite::atlas),
                        class_2960.field_25139.fieldOf("sprite").forGetter(AtlasSprite::sprite)
                ).apply(instance, AtlasSprite::new)
        );

        @Override
        public Kind kind() {
            return Kind.ATLAS;
        }

        @Override
        public String defaultFallback() {
            // For example, sprite minecraft:stone in the default atlas gives "[stone]". In atlas
            // minecraft:items it gives "[stone@items]". Ids outside the "minecraft" namespace keep
            // their full form, as in "[example:gem@example:sheet]".
            final String spriteName = shortName(this.sprite);
            return this.atlas.equals(DEFAULT_ATLAS)
                    ? "[" + spriteName + "]"
                    : "[" + spriteName + "@" + shortName(this.atlas) + "]";
        }
    }

    record PlayerSprite(class_9296 player, boolean hat) implements TextObjectInfo {
        /**
         * "player" is required; "hat" defaults to true when absent.
         */
        public static final MapCodec<PlayerSprite> MAP_CODEC = RecordCodecBuilder.mapCodec(
                instance -> instance.group(
                        class_9296.field_49359.fieldOf("player").forGetter(PlayerSprite::player),
                        Codec.BOOL.optionalFieldOf("hat", true).forGetter(PlayerSprite::hat)
                ).apply(instance, PlayerSprite::new)
        );

        @Override
        public Kind kind() {
            return Kind.PLAYER;
        }

        @Override
        public String defaultFallback() {
            // A present name "Kit" gives "[Kit head]"; an absent name gives "[unknown player
            // head]".
            final Optional<String> name = this.player.comp_2410();
            return name.map(value -> "[" + value + " head]").orElse("[unknown player head]");
        }
    }

    /**
     * The serialized names are the values written under the "object" key.
     */
    enum Kind implements class_3542 {
        ATLAS("atlas"),
        PLAYER("player");

        private final String serializedName;

        Kind(final String serializedName) {
            this.serializedName = serializedName;
        }

        @Override
        public String method_15434() {
            return this.serializedName;
        }

        MapCodec<? extends TextObjectInfo> codec() {
            // The switch covers every constant, so adding a Kind requires a case here and a
            // matching record in the permits list.
            return switch (this) {
                case ATLAS -> AtlasSprite.MAP_CODEC;
                case PLAYER -> PlayerSprite.MAP_CODEC;
            };
        }
    }

    final class CodecHolder {
        /**
         * Built from all Kind values, Kind::codec for the per-kind record codec,
         * TextObjectInfo::kind for picking a kind when encoding, and the key "object".
         */
        private static final MapCodec<TextObjectInfo> MAP_CODEC =
                class_8824.method_54174(Kind.values(), Kind::codec, TextObjectInfo::kind, "object");

        private CodecHolder() {
        }
    }

    private static String shortName(final class_2960 id) {
        // Drops only the "minecraft" namespace: minecraft:stone becomes "stone", while example:gem
        // stays "example:gem".
        return id.method_12836().equals("minecraft") ? id.method_12832() : id.toString();
    }
}
