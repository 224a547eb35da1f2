/*
 * Registers the bundle insert-failure sound event under the minecraft namespace as a capability
 * and stores it in ModContent.BUNDLE_INSERT_FAIL, which BundleFeatureLogic.playInsertFail plays.
 * It returns empty feature and gate-contract lists and a single capability id.
 */
package net.galvalor.brecher_backport.feature.bundles_of_bravery.bundle;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7924;
import net.galvalor.brecher_backport.content.ContentRegistrar;
import net.galvalor.brecher_backport.content.ContentSink;
import net.galvalor.brecher_backport.feature.BackportFeature;
import net.galvalor.brecher_backport.feature.gate.GateContract;
import net.galvalor.brecher_backport.registry.ModContent;

/** Registers the bundle insert-failure sound event as a capability. */
public final class BundleSoundRegistrar implements ContentRegistrar {
    public static final String CAPABILITY = "bundle_insert_fail_sound";

    @Override public String registrarId() { return "bundle_sound"; }
    @Override public String namespace() { return "minecraft"; }
    @Override public java.util.List<BackportFeature> features() { return List.of(); }
    @Override public java.util.List<GateContract> gateContracts() { return List.of(); }
    @Override public java.util.List<String> capabilities() { return List.of(CAPABILITY); }

    @Override public void declareContent(ContentSink sink) {
        // The supplier creates the event from "item.bundle.insert_fail", the id matching the
        // subtitle key that BundleRegistrar declares. The CAPABILITY string returned by
        // capabilities() is the one passed here.
        sink.addCapability(class_7924.field_41225, "item.bundle.insert_fail", CAPABILITY,
                () -> class_3414.method_47908(class_2960.method_60656("item.bundle.insert_fail")),
                ModContent.BUNDLE_INSERT_FAIL);
    }
}
