// Stand-in for Minecraft 1.21.1's SoundEvent (net.minecraft.sound.SoundEvent, intermediary class_3414).
package net.minecraft;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.Optional;

/** A sound: its id, and a fixed hearing range if it has one. */
public class class_3414 {
    /** CODEC: the sound itself, as an id. */
    public static final Codec<class_3414> field_40746 = class_2960.field_25139.xmap(class_3414::method_47908, class_3414::method_14833);
    /** ENTRY_CODEC: a registered sound by id, or a direct sound. */
    public static final Codec<class_6880<class_3414>> field_41699 = class_2960.field_25139.xmap(
            id -> class_7923.field_41172.method_55841(id).<class_6880<class_3414>>map(r -> r).orElseGet(() -> class_6880.method_40223(method_47908(id))),
            entry -> entry.method_40229().map(class_5321::method_29177, class_3414::method_14833));
    /** ENTRY_PACKET_CODEC: a registered sound by raw id (plus one), or 0 and a direct sound's id. */
    public static final class_9139<class_9129, class_6880<class_3414>> field_48279 = class_9139.method_56437((buf, entry) -> {
        class_2540 b = new class_2540(buf);
        Optional<class_5321<class_3414>> key = entry.method_40230();
        if (key.isPresent()) {
            b.method_10804(class_7923.field_41172.method_10206(entry.comp_349()) + 1);
        } else {
            b.method_10804(0);
            b.method_10812(entry.comp_349().method_14833());
            b.writeBoolean(entry.comp_349().fixedRange.isPresent());
            entry.comp_349().fixedRange.ifPresent(b::writeFloat);
        }
    }, buf -> {
        class_2540 b = new class_2540(buf);
        int id = b.method_10816();
        if (id > 0) return class_7923.field_41172.method_47983(class_7923.field_41172.method_10200(id - 1));
        class_2960 soundId = b.method_10810();
        Optional<Float> range = b.readBoolean() ? Optional.of(b.readFloat()) : Optional.empty();
        return class_6880.method_40223(new class_3414(soundId, range));
    });
    private final class_2960 id;
    private final Optional<Float> fixedRange;

    private class_3414(class_2960 id, Optional<Float> fixedRange) {
        this.id = id;
        this.fixedRange = fixedRange;
    }

    public class_3414(class_2960 id, float distanceToTravel, boolean useStaticDistance) {
        this(id, useStaticDistance ? Optional.of(distanceToTravel) : Optional.empty());
    }

    public static class_3414 method_47908(class_2960 id) { return new class_3414(id, Optional.empty()); }  // of
    public static class_3414 method_47909(class_2960 id, float distanceToTravel) { return new class_3414(id, Optional.of(distanceToTravel)); }  // of

    public class_2960 method_14833() { return id; }  // getId

    public float method_43044(float volume) {  // getDistanceToTravel
        return fixedRange.orElse(volume > 1.0F ? 16.0F * volume : 16.0F);
    }

    @Override
    public String toString() { return "SoundEvent[" + id + "]"; }
}
