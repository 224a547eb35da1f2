/*
 * Provides eight named holders and eight factory methods for item-use component types. Each
 * factory builds its type from the CODEC and STREAM_CODEC declared on the matching record. The
 * registrar pairs each factory with the holder of the same name. Holders are created here with
 * only their name, and every type goes through one shared builder chain.
 */
package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;

import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9331;
import net.galvalor.brecher_backport.registry.ModContent;

public final class ItemUseComponents {
    /**
     * The string passed to holder() is the field's own name; the registrar pairs these holders
     * with the same-named factory below.
     */
    public static final ModContent.Holder<class_9331<?>> CONSUMABLE = holder("CONSUMABLE");
    public static final ModContent.Holder<class_9331<?>> DAMAGE_RESISTANT = holder("DAMAGE_RESISTANT");
    public static final ModContent.Holder<class_9331<?>> DEATH_PROTECTION = holder("DEATH_PROTECTION");
    public static final ModContent.Holder<class_9331<?>> ENCHANTABLE = holder("ENCHANTABLE");
    public static final ModContent.Holder<class_9331<?>> REPAIRABLE = holder("REPAIRABLE");
    public static final ModContent.Holder<class_9331<?>> TOOLTIP_DISPLAY = holder("TOOLTIP_DISPLAY");
    public static final ModContent.Holder<class_9331<?>> USE_COOLDOWN = holder("USE_COOLDOWN");
    public static final ModContent.Holder<class_9331<?>> USE_REMAINDER = holder("USE_REMAINDER");

    private ItemUseComponents() {
    }

    /**
     * Kept private so all holders are created the same way from a name.
     */
    private static ModContent.Holder<class_9331<?>> holder(String name) {
        return new ModContent.Holder<>(name);
    }

    /**
     * Every factory below passes its record's two codecs to type(); the record class and the codec
     * pair must match or the result will not compile.
     */
    public static class_9331<Consumable> consumableType() {
        return type(Consumable.CODEC, Consumable.STREAM_CODEC);
    }

    public static class_9331<DamageResistant> damageResistantType() {
        return type(DamageResistant.CODEC, DamageResistant.STREAM_CODEC);
    }

    public static class_9331<DeathProtection> deathProtectionType() {
        return type(DeathProtection.CODEC, DeathProtection.STREAM_CODEC);
    }

    public static class_9331<Enchantable> enchantableType() {
        return type(Enchantable.CODEC, Enchantable.STREAM_CODEC);
    }

    public static class_9331<Repairable> repairableType() {
        return type(Repairable.CODEC, Repairable.STREAM_CODEC);
    }

    public static class_9331<TooltipDisplay> tooltipDisplayType() {
        return type(TooltipDisplay.CODEC, TooltipDisplay.STREAM_CODEC);
    }

    public static class_9331<UseCooldown> useCooldownType() {
        return type(UseCooldown.CODEC, UseCooldown.STREAM_CODEC);
    }

    public static class_9331<UseRemainder> useRemainderType() {
        return type(UseRemainder.CODEC, UseRemainder.STREAM_CODEC);
    }

    /**
     * Runs the builder with the text codec, the buffer codec and method_59871 before method_57880,
     * so all eight types share identical builder settings.
     */
    private static <T> class_9331<T> type(Codec<T> codec, class_9139<? super class_9129, T> streamCodec) {
        return class_9331.<T>method_57873().method_57881(codec).method_57882(streamCodec).method_59871().method_57880();
    }
}
