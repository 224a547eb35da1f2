// Stand-in for Minecraft 1.21.1's AdvancementDisplay (net.minecraft.advancement.AdvancementDisplay, intermediary class_185).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Optional;

/** How an advancement shows: icon, title, description, background, frame and the toast/chat/hidden flags. */
public record class_185(class_1799 icon, class_2561 title, class_2561 description, Optional<class_2960> background, class_189 frame,
        boolean showToast, boolean announceToChat, boolean hidden) {
    public static final Codec<class_185> field_47185 = RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_1799.field_51397.fieldOf("icon").forGetter(class_185::icon),
            class_8824.field_46597.fieldOf("title").forGetter(class_185::title),
            class_8824.field_46597.fieldOf("description").forGetter(class_185::description),
            class_2960.field_25139.optionalFieldOf("background").forGetter(class_185::background),
            class_189.field_47186.optionalFieldOf("frame", class_189.field_1254).forGetter(class_185::frame),
            Codec.BOOL.optionalFieldOf("show_toast", true).forGetter(class_185::showToast),
            Codec.BOOL.optionalFieldOf("announce_to_chat", true).forGetter(class_185::announceToChat),
            Codec.BOOL.optionalFieldOf("hidden", false).forGetter(class_185::hidden)
    ).apply(instance, class_185::new));
}
