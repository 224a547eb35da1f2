/*
 * Static holders, each constructed with a string name, that SulfurWorldgenRegistrar passes to the
 * content sink alongside each registration. Code such as HeightRangePredicate.method_38873 reads
 * the registered objects back through get().
 */
package net.galvalor.brecher_backport.content.worldgen.sulfur;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_3031;
import net.minecraft.class_6647;
import net.minecraft.class_6910;
import net.galvalor.brecher_backport.registry.ModContent;

/**
 * Registry holders for the sulfur worldgen content.
 */
public final class SulfurWorldgenContent {
    private SulfurWorldgenContent() {}

    /**
     * HeightRangePredicate returns this holder's value as its predicate type, so its codec travels
     * with every predicate.
     */
    public static final ModContent.Holder<class_6647<?>> HEIGHT_RANGE = new ModContent.Holder<>("HEIGHT_RANGE");
    public static final ModContent.Holder<MapCodec<? extends class_6910>> INTERVAL_SELECT = new ModContent.Holder<>("INTERVAL_SELECT");
    /**
     * Both speleothem holders are filled under the one SPELEOTHEMS_FEATURE capability id.
     */
    public static final ModContent.Holder<class_3031<?>> SPELEOTHEM = new ModContent.Holder<>("SPELEOTHEM");
    public static final ModContent.Holder<class_3031<?>> SPELEOTHEM_CLUSTER = new ModContent.Holder<>("SPELEOTHEM_CLUSTER");
}
