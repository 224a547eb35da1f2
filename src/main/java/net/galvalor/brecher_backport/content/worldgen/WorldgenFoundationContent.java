/*
 * Holds named ModContent.Holder fields, five typed for class_3031 entries and one for a class_4652
 * entry. WorldgenFoundationRegistrar hands each holder to the content sink together with the
 * factory for that entry. Each holder is built with a label equal to its field name, and the
 * private constructor keeps the class from being instantiated.
 */
package net.galvalor.brecher_backport.content.worldgen;

import net.minecraft.class_3031;
import net.minecraft.class_4652;
import net.galvalor.brecher_backport.registry.ModContent;

public final class WorldgenFoundationContent {
    private WorldgenFoundationContent() {}

    public static final ModContent.Holder<class_3031<?>> WEIGHTED_RANDOM_SELECTOR =
            new ModContent.Holder<>("WEIGHTED_RANDOM_SELECTOR");
    public static final ModContent.Holder<class_3031<?>> SEQUENCE = new ModContent.Holder<>("SEQUENCE");
    public static final ModContent.Holder<class_3031<?>> TEMPLATE = new ModContent.Holder<>("TEMPLATE");
    public static final ModContent.Holder<class_3031<?>> OVERLAY = new ModContent.Holder<>("OVERLAY");
    public static final ModContent.Holder<class_3031<?>> PROJECTED_RANDOM_PATCHY_SQUARE =
            new ModContent.Holder<>("PROJECTED_RANDOM_PATCHY_SQUARE");
    public static final ModContent.Holder<class_4652<?>> COPY_PROPERTIES = new ModContent.Holder<>("COPY_PROPERTIES");
}
