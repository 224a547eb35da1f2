/*
 * Describes where a mannequin's appearance comes from: an optional player name, optional UUID, a
 * property map and a MannequinSkinPatch. The same record is stored through CODEC, sent over the
 * network through STREAM_CODEC, and turned into a GameProfile by offlineProfile, which fills a
 * missing UUID from the name. The compact constructor replaces null components with empty values,
 * so every accessor returns non-null.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.PropertyMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_156;
import net.minecraft.class_4844;
import net.minecraft.class_5699;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * Mannequin-only profile source with its own codec, stream codec, offline
 * fallback, and skin patch.
 */
public record MannequinProfile(
        Optional<String> name,
        Optional<UUID> id,
        PropertyMap properties,
        MannequinSkinPatch skinPatch) {
    /**
     * The skin patch fields sit in the same map as name, id and properties rather than nested
     * under a key of their own.
     */
    private static final Codec<MannequinProfile> FULL_CODEC =
            RecordCodecBuilder.create((instance) -> instance.group(
                    class_5699.field_49183.optionalFieldOf("name")
                            .forGetter(MannequinProfile::name),
                    class_4844.field_25122.optionalFieldOf("id")
                            .forGetter(MannequinProfile::id),
                    class_5699.field_40725
                            .optionalFieldOf("properties", new PropertyMap())
                            .forGetter(MannequinProfile::properties),
                    MannequinSkinPatch.MAP_CODEC.forGetter(MannequinProfile::skinPatch))
                    .apply(instance, MannequinProfile::new));
    // Falls back to a bare player name string.
    public static final Codec<MannequinProfile> CODEC = Codec.withAlternative(
            FULL_CODEC,
            class_5699.field_49183,
            MannequinProfile::unresolved);
    /**
     * Writes name, id, properties and skin patch in that order; read must decode in exactly the
     * same order.
     */
    public static final class_9139<ByteBuf, MannequinProfile> STREAM_CODEC = class_9139.method_56437(
            MannequinProfile::write,
            MannequinProfile::read);
    /**
     * Neither name nor id is set, so isDynamic is false for it.
     */
    public static final MannequinProfile EMPTY = new MannequinProfile(
            Optional.empty(),
            Optional.empty(),
            new PropertyMap(),
            MannequinSkinPatch.EMPTY);

    public MannequinProfile {
        name = name == null ? Optional.empty() : name;
        id = id == null ? Optional.empty() : id;
        properties = properties == null ? new PropertyMap() : properties;
        skinPatch = skinPatch == null ? MannequinSkinPatch.EMPTY : skinPatch;
    }

    /**
     * Name-only profile; CODEC decodes a bare name string through this.
     */
    public static MannequinProfile unresolved(String name) {
        return new MannequinProfile(
                Optional.of(name),
                Optional.empty(),
                new PropertyMap(),
                MannequinSkinPatch.EMPTY);
    }

    public static MannequinProfile unresolved(UUID id) {
        return new MannequinProfile(
                Optional.empty(),
                Optional.of(id),
                new PropertyMap(),
                MannequinSkinPatch.EMPTY);
    }

    /**
     * Takes name, id and properties from a GameProfile with no skin patch; with both name and id
     * set, isDynamic reports false.
     */
    public static MannequinProfile resolved(GameProfile source) {
        return new MannequinProfile(
                Optional.of(source.getName()),
                Optional.of(source.getId()),
                source.getProperties(),
                MannequinSkinPatch.EMPTY);
    }

    /**
     * True only when there are no properties and exactly one of name or id is set; for example a
     * name-only profile from unresolved is dynamic, while EMPTY and a profile with both values are
     * not.
     */
    public boolean isDynamic() {
        return this.properties.isEmpty() && this.name.isPresent() != this.id.isPresent();
    }

    /**
     * Uses the stored id if present, else the UUID derived from the name, else
     * class_156.field_25140; a missing name becomes an empty string. The stored properties are
     * added to the new profile's property map.
     */
    public GameProfile offlineProfile() {
        String resolvedName = this.name.orElse("");
        UUID resolvedId = this.id.orElseGet(() -> this.name.map(MannequinProfile::offlinePlayerUuid)
                .orElse(class_156.field_25140));
        GameProfile result = new GameProfile(resolvedId, resolvedName);
        result.getProperties().putAll(this.properties);
        return result;
    }

    public MannequinProfile withPatch(MannequinSkinPatch patch) {
        return new MannequinProfile(this.name, this.id, this.properties, patch);
    }

    /**
     * Name-based UUID from UUID.nameUUIDFromBytes over the UTF-8 bytes of "OfflinePlayer:" plus
     * the name, so the same name always yields the same UUID.
     */
    private static UUID offlinePlayerUuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name)
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void write(ByteBuf buffer, MannequinProfile value) {
        class_9135.method_56364(16)
                .method_56433(class_9135::method_56382)
                .encode(buffer, value.name);
        class_4844.field_48453
                .method_56433(class_9135::method_56382)
                .encode(buffer, value.id);
        class_9135.field_49678.encode(buffer, value.properties);
        MannequinSkinPatch.STREAM_CODEC.encode(buffer, value.skinPatch);
    }

    /**
     * Goes through the canonical constructor, so decoded values get the same null handling.
     */
    private static MannequinProfile read(ByteBuf buffer) {
        return new MannequinProfile(
                class_9135.method_56364(16)
                        .method_56433(class_9135::method_56382)
                        .decode(buffer),
                class_4844.field_48453
                        .method_56433(class_9135::method_56382)
                        .decode(buffer),
                class_9135.field_49678.decode(buffer),
                MannequinSkinPatch.STREAM_CODEC.decode(buffer));
    }
}
