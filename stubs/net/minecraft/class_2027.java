// Stand-in for Minecraft 1.21.1's EffectsChangedCriterion (net.minecraft.advancement.criterion.EffectsChangedCriterion, intermediary class_2027).
package net.minecraft;

import com.mojang.serialization.Codec;
import java.util.Optional;

public class class_2027 extends class_4558<class_2027.class_2029> {
    public void method_8863(class_3222 player, class_1297 source) {  // trigger
        method_22510(player, c -> true);
    }

    /** Conditions. */
    public record class_2029(Optional<Object> comp_2029, Optional<class_2102> comp_2046, Optional<Object> comp_2047) implements class_184 {  // player, effects, source
        public static final Codec<class_2029> field_47240 = null;  // CODEC: see the report
    }
}
