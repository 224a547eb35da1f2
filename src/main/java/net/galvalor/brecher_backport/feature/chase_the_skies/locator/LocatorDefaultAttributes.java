/*
 * Adds the locator transmit attribute to the default supplier of each entity type that passes
 * class_5135.method_26875, and also adds receive for class_1299.field_6097, by replacing the
 * supplier's instance map through an accessor. install needs LocatorAttributeAccess.install to
 * have run first, because it fetches both holders and those throw otherwise. addLivingDefaults
 * refuses to run before install, and ensureSupplier silently does nothing before it.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.locator;

import com.google.common.collect.ImmutableMap;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_5132;
import net.minecraft.class_5135;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.galvalor.brecher_backport.mixin.accessor.AttributeSupplierAccessor;

/** Creates supplier instances without triggering Minecraft's fail-fast supplier completion check. */
public final class LocatorDefaultAttributes {
    /**
     * Set only after a full pass, so a pass that throws leaves it false and the next call repeats
     * the pass, with augment skipping what is already present.
     */
    private static boolean installed;

    private LocatorDefaultAttributes() {}

    public static synchronized void install() {
        if (installed) return;
        class_6880<class_1320> transmit = LocatorAttributeAccess.transmitHolder();
        class_6880<class_1320> receive = LocatorAttributeAccess.receiveHolder();
        // Keyed by identity because several entity types can share one supplier object; the value
        // records whether that supplier was already given the player attributes.
        Map<class_5132, Boolean> augmented = new IdentityHashMap<>();
        for (class_1299<?> type : class_7923.field_41177) {
            if (!class_5135.method_26875(type)) continue;
            @SuppressWarnings("unchecked")
            class_1299<? extends class_1309> living = (class_1299<? extends class_1309>) type;
            class_5132 supplier = class_5135.method_26873(living);
            boolean player = type == class_1299.field_6097;
            Boolean previous = augmented.putIfAbsent(supplier, player);
            if (previous != null) {
                if (player && !previous) {
                    // A living supplier may have been populated before the player
                    // entry added the receive attribute. Repair rather than
                    // propagating an incomplete static supplier.
                    augment(supplier, transmit, receive, true);
                }
                continue;
            }
            augment(supplier, transmit, receive, player);
        }
        installed = true;
    }

    public static class_5132.class_5133 addLivingDefaults(class_5132.class_5133 builder) {
        if (!installed) {
            throw new IllegalStateException("Locator attributes must be installed before entity attributes");
        }
        // Adds only transmit, at 0.0; receive is added by install only to the player supplier.
        return builder.method_26868(LocatorAttributeAccess.transmitHolder(), 0.0);
    }

    public static synchronized void ensureSupplier(class_5132 supplier, boolean player) {
        if (!installed) return;
        augment(supplier,
                LocatorAttributeAccess.transmitHolder(),
                LocatorAttributeAccess.receiveHolder(),
                player);
    }

    private static void augment(
            class_5132 supplier,
            class_6880<class_1320> transmit,
            class_6880<class_1320> receive,
            boolean player) {
        // Returns early when nothing is missing, which makes repeated calls harmless. When a
        // player supplier already has transmit, only receive is added and the existing transmit
        // instance is kept.
        if (supplier.method_27310(transmit) && (!player || supplier.method_27310(receive))) return;
        AttributeSupplierAccessor accessor = (AttributeSupplierAccessor) supplier;
        // Copies into a LinkedHashMap to keep the existing order, then stores an ImmutableMap copy
        // back in place of the old map.
        Map<class_6880<class_1320>, class_1324> instances =
                new LinkedHashMap<>(accessor.brecherBackport$getInstances());
        if (!supplier.method_27310(transmit)) {
            instances.put(transmit, defaultInstance(transmit, player ? LocatorAttributes.PLAYER_TRANSMIT_DEFAULT : LocatorAttributes.LIVING_TRANSMIT_DEFAULT));
        }
        if (player && !supplier.method_27310(receive)) {
            instances.put(receive, defaultInstance(receive, LocatorAttributes.PLAYER_RECEIVE_DEFAULT));
        }
        accessor.brecherBackport$setInstances(ImmutableMap.copyOf(instances));
    }

    private static class_1324 defaultInstance(class_6880<class_1320> attribute, double value) {
        // The second constructor argument is a callback that does nothing.
        class_1324 instance = new class_1324(attribute, ignored -> {});
        instance.method_6192(value);
        return instance;
    }
}
