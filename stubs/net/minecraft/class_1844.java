// Stand-in for Minecraft 1.21.1's PotionContentsComponent (net.minecraft.component.type.PotionContentsComponent, intermediary class_1844).
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Optional;

/** What a potion item holds: an optional potion, an optional custom color and custom effects. */
public record class_1844(Optional<class_6880<class_1842>> comp_2378, Optional<Integer> comp_2379, List<class_1293> comp_2380) {
    // potion, customColor, customEffects
    public static final class_1844 field_49274 = new class_1844(Optional.empty(), Optional.empty(), List.of());  // DEFAULT
    /** {"potion"?, "custom_color"?, "custom_effects"?}, or the potion's id alone. */
    static final Codec<class_1844> CODEC = Codec.withAlternative(RecordCodecBuilder.create(instance -> instance.group(
            class_7923.field_41179.method_40294().optionalFieldOf("potion").forGetter(class_1844::comp_2378),
            Codec.INT.optionalFieldOf("custom_color").forGetter(class_1844::comp_2379),
            class_1293.field_48821.listOf().optionalFieldOf("custom_effects", List.of()).forGetter(class_1844::comp_2380)
    ).apply(instance, class_1844::new)), class_7923.field_41179.method_40294(), class_1844::new);

    public class_1844(class_6880<class_1842> potion) { this(Optional.of(potion), Optional.empty(), List.of()); }

    /** A stack of the item holding the potion. */
    public static class_1799 method_57400(class_1792 item, class_6880<class_1842> potion) {  // createStack
        class_1799 stack = new class_1799(item);
        stack.method_57379(class_9334.field_49651, new class_1844(potion));
        return stack;
    }

    public class_1844 method_57403(class_6880<class_1842> potion) { return new class_1844(Optional.of(potion), comp_2379, comp_2380); }  // with

}
