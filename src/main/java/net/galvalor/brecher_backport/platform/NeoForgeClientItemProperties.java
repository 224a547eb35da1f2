package net.galvalor.brecher_backport.platform;

import java.util.Objects;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.client.renderer.item.ItemPropertyFunction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.galvalor.brecher_backport.client.BackportItemPredicate;

/** NeoForge client item property registration. */
public final class NeoForgeClientItemProperties implements IClientItemProperties {
    @Override
    public String additionalModelVariant() {
        return "standalone";
    }

    @Override
    public void register(
            Item item, ResourceLocation propertyId, BackportItemPredicate predicate) {
        // Checked before ItemProperties.register so a missing item or id fails here, with its
        // name, rather than inside the vanilla registry.
        Objects.requireNonNull(item, "item");
        Objects.requireNonNull(propertyId, "propertyId");
        ItemProperties.register(item, propertyId, wrap(predicate));
    }

    /** Adapts a shared predicate to NeoForge, clamping its value to the 0..1 range. */
    @SuppressWarnings("removal")
    static ItemPropertyFunction wrap(BackportItemPredicate predicate) {
        // Checked when the function is built, not when a model first evaluates it, so a null
        // predicate fails at registration.
        Objects.requireNonNull(predicate, "predicate");
        // For example, a raw value of 1.4 is reported as 1.0, and -0.2 as 0.0.
        return (stack, level, entity, seed) -> Mth.clamp(predicate.value(stack, level, entity, seed), 0F, 1F);
    }
}
