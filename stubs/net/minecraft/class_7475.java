// Stand-in for Minecraft 1.21.1's TagFile (net.minecraft.registry.tag.TagFile, intermediary class_7475).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.List;

/** A tag file: its entries, and whether it replaces what lower packs declared. */
public record class_7475(List<class_3497> comp_811, boolean comp_812) {  // entries, replace
    private static final Codec<class_3497> ENTRY_CODEC = Codec.either(Codec.STRING, com.mojang.serialization.codecs.RecordCodecBuilder.<class_3497>create(i -> i.group(
            Codec.STRING.fieldOf("id").forGetter(e -> (e.isTag() ? "#" : "") + e.id()),
            Codec.BOOL.optionalFieldOf("required", true).forGetter(class_3497::isRequired)
    ).apply(i, (id, required) -> entry(id, required)))).xmap(
            e -> e.map(id -> entry(id, true), x -> x),
            e -> e.isRequired() ? com.mojang.datafixers.util.Either.left((e.isTag() ? "#" : "") + e.id()) : com.mojang.datafixers.util.Either.right(e));

    private static class_3497 entry(String id, boolean required) {
        boolean tag = id.startsWith("#");
        // An id that is not a valid identifier throws an exception here, in this stub, while
        // Minecraft's tag file codec reports it as a decoding error.
        return new class_3497(class_2960.method_60654(tag ? id.substring(1) : id), tag, required);
    }
    public static final Codec<class_7475> field_39269 = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            ENTRY_CODEC.listOf().fieldOf("values").forGetter(class_7475::comp_811),
            Codec.BOOL.optionalFieldOf("replace", false).forGetter(class_7475::comp_812)
    ).apply(i, class_7475::new));  // CODEC
}
