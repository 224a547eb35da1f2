package net.galvalor.brecher_backport.client;

import java.util.Objects;

import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_5614;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * One block-entity renderer a content feature contributes: the renderer
 * provider paired with its declared block-entity entry (the entry
 * contributed the type; the renderer must match the same instance).
 */
public record BlockEntityRendererDeclaration(
        class_2960 blockEntityId,
        ModContent.Holder<class_2591<?>> type,
        class_5614<? extends class_2586> provider) {

    /**
     * All three parts are required. The type holder is later compared by identity with the catalog
     * entry's holder, so it must be that same instance.
     */
    public BlockEntityRendererDeclaration {
        Objects.requireNonNull(blockEntityId, "blockEntityId");
        Objects.requireNonNull(type, "type");
        Objects.requireNonNull(provider, "provider");
    }
}
