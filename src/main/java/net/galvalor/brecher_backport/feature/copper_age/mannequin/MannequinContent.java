/*
 * Names of the mannequin features and the ENTITY_TYPE holder whose get() the game tests use to
 * create entities.
 */
package net.galvalor.brecher_backport.feature.copper_age.mannequin;

import net.minecraft.class_1299;
import net.galvalor.brecher_backport.registry.ModContent;

public final class MannequinContent {
    public static final String PROFILE_COMPONENT_EXTENSION = "profile_component_extension";
    public static final String MANNEQUIN = "mannequin";
    public static final ModContent.Holder<class_1299<?>> ENTITY_TYPE = new ModContent.Holder<>(
            "MANNEQUIN_ENTITY_TYPE");

    private MannequinContent() {
    }
}
