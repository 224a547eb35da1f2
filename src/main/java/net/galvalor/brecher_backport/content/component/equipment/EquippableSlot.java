/*
 * Maps equipment slots between three forms: a numeric id for the stream codec, a name for the
 * string codec and an optional native slot. Each lookup scans values() in declaration order and
 * treats a miss differently: byName returns null, which CODEC turns into an error result, byId
 * falls back to MAINHAND and fromNative throws.
 */
package net.galvalor.brecher_backport.content.component.equipment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.class_1304;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public enum EquippableSlot {
    MAINHAND(0, "mainhand", class_1304.field_6173),
    /**
     * Ids don't follow declaration order, with OFFHAND at 5 while FEET to HEAD take 1 to 4, so
     * ordinal() can't stand in for id().
     */
    OFFHAND(5, "offhand", class_1304.field_6171),
    FEET(1, "feet", class_1304.field_6166),
    LEGS(2, "legs", class_1304.field_6172),
    CHEST(3, "chest", class_1304.field_6174),
    HEAD(4, "head", class_1304.field_6169),
    BODY(6, "body", class_1304.field_48824),
    /**
     * nativeSlot() is empty for SADDLE, and because fromNative compares with ==, fromNative(null)
     * returns SADDLE.
     */
    SADDLE(7, "saddle", null);

    public static final Codec<EquippableSlot> CODEC = Codec.STRING.comapFlatMap(name -> {
        EquippableSlot slot = byName(name);
        return slot == null ? DataResult.error(() -> "Unknown equipment slot " + name) : DataResult.success(slot);
    }, EquippableSlot::serializedName);
    public static final class_9139<ByteBuf, EquippableSlot> STREAM_CODEC =
            class_9135.method_56375(EquippableSlot::byId, EquippableSlot::id);

    private final int id;
    private final String serializedName;
    private final class_1304 nativeSlot;

    EquippableSlot(int id, String serializedName, class_1304 nativeSlot) {
        this.id = id;
        this.serializedName = serializedName;
        this.nativeSlot = nativeSlot;
    }

    public int id() {
        return this.id;
    }

    public String serializedName() {
        return this.serializedName;
    }

    public Optional<class_1304> nativeSlot() {
        return Optional.ofNullable(this.nativeSlot);
    }

    /**
     * Returns the first constant whose native slot is the same object and throws
     * IllegalArgumentException when none matches.
     */
    public static EquippableSlot fromNative(class_1304 slot) {
        return Arrays.stream(values())
                .filter(value -> value.nativeSlot == slot)
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unsupported native slot " + slot));
    }

    /**
     * An unknown id never fails: byId(9) returns MAINHAND.
     */
    public static EquippableSlot byId(int id) {
        return Arrays.stream(values())
                .filter(value -> value.id == id)
                .findFirst()
                .orElse(MAINHAND);
    }

    public static EquippableSlot byName(String name) {
        return Arrays.stream(values())
                .filter(value -> value.serializedName.equals(name))
                .findFirst()
                .orElse(null);
    }
}
