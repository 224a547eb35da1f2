// Stand-in for Minecraft 1.21.1's EnchantWithLevelsLootFunction (net.minecraft.loot.function.EnchantWithLevelsLootFunction, intermediary class_106).
package net.minecraft;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.List;
import java.util.Optional;

/** Enchants the stack as an enchanting table would at a number of levels. */
public class class_106 extends class_120 {
    /** {"levels": number provider, "options"?: enchantments}, after the conditions. */
    static final MapCodec<class_106> CODEC = RecordCodecBuilder.mapCodec(instance -> method_53344(instance)
            .and(class_5659.field_45888.fieldOf("levels").forGetter(function -> function.levels))
            .and(class_6895.method_40340(class_7924.field_41265).optionalFieldOf("options").forGetter(function -> function.options))
            .apply(instance, class_106::new));

    private final class_5658 levels;
    private final Optional<class_6885<class_1887>> options;

    public class_106(List<class_5341> conditions, class_5658 levels, Optional<class_6885<class_1887>> options) {
        super(conditions);
        this.levels = levels;
        this.options = options;
    }

    @Override
    public class_5339<class_106> method_29321() { return class_131.ENCHANT_WITH_LEVELS; }

    /**
     * Returns the stack unchanged in this stub, unlike Minecraft, which enchants it as an
     * enchanting table would.
     */
    @Override
    protected class_1799 method_522(class_1799 stack, class_47 context) { return stack; }

    public static class class_107 extends class_120.class_121<class_106.class_107> {
        private final class_5658 levels;

        public class_107(class_5658 levels) { this.levels = levels; }

        @Override
        protected class_106.class_107 self() { return this; }

        @Override
        public class_117 method_515() { return new class_106(conditions(), levels, Optional.empty()); }
    }
}
