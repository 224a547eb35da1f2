// Stand-in for Minecraft 1.21.1's JukeboxSong (net.minecraft.block.jukebox.JukeboxSong, intermediary class_9793).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

public record class_9793(class_6880<class_3414> comp_2835, class_2561 comp_2836, float comp_2837, int comp_2838) {  // soundEvent, description, lengthInSeconds, comparatorOutput
    /**
     * A length of zero seconds decodes in this stub, unlike the game's codec, which requires a
     * length above zero.
     */
    public static final Codec<class_9793> field_52027 = RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_3414.field_41699.fieldOf("sound_event").forGetter(class_9793::comp_2835),
            class_8824.field_46597.fieldOf("description").forGetter(class_9793::comp_2836),
            Codec.floatRange(0.0F, Float.MAX_VALUE).fieldOf("length_in_seconds").forGetter(class_9793::comp_2837),
            Codec.intRange(0, 15).fieldOf("comparator_output").forGetter(class_9793::comp_2838)
    ).apply(instance, class_9793::new));

    /** The song entry a stack's jukebox-playable component names, looked up in {@code registries}. */
    public static Optional<class_6880<class_9793>> method_60753(class_7225.class_7874 registries, class_1799 stack) {  // getSongEntryFromStack
        class_9792 playable = stack.method_57824(class_9334.field_52175);
        if (playable == null) {
            return Optional.empty();
        }
        return playable.comp_2833().comp_2833().map(
                key -> registries.method_46759(class_7924.field_52176)
                        .flatMap(wrapper -> wrapper.method_46746(key)).map(entry -> (class_6880<class_9793>) entry),
                Optional::of);
    }
}
