/*
 * Applies the shared Pale Oak parity tables on NeoForge. register subscribes two game-bus
 * listeners: one turns axe stripping of a listed source block into its mapped result, and the
 * other gives the Pale Oak chest boat item a furnace burn time. registerCommonSetup resolves
 * holders to add flammability entries to the fire block and boat dispense behaviors, so it has to
 * run once those blocks and items exist.
 */
package net.galvalor.brecher_backport.registry;

import net.minecraft.class_2246;
import net.minecraft.class_2315;
import net.minecraft.class_2358;
import net.minecraft.class_2465;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.galvalor.brecher_backport.feature.garden_awakens.PaleOakBoatDispenseBehavior;
import net.galvalor.brecher_backport.feature.garden_awakens.PaleOakRuntimeParity;

/** NeoForge Pale Oak event hooks for the native shared runtime-parity helpers. */
public final class NeoForgeGardenAwakensRuntime {
    private NeoForgeGardenAwakensRuntime() {
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(NeoForgeGardenAwakensRuntime::onToolModification);
        NeoForge.EVENT_BUS.addListener(NeoForgeGardenAwakensRuntime::onBurnTime);
    }

    public static void registerCommonSetup() {
        var fire = (class_2358) class_2246.field_10036;
        PaleOakRuntimeParity.flammability().forEach(entry -> fire.setFlammable(
                entry.block().get(), entry.encouragement(), entry.flammability()));
        PaleOakRuntimeParity.boatDispensers().forEach(entry -> class_2315.method_10009(
                entry.item().get(),
                new PaleOakBoatDispenseBehavior(entry.kind())));
    }

    static void onToolModification(BlockEvent.BlockToolModificationEvent event) {
        // Tool actions other than axe stripping are left untouched.
        if (event.getItemAbility() != ItemAbilities.AXE_STRIP) {
            return;
        }
        // The first mapping whose source block matches the current state wins. The result block's
        // default state takes one property value copied from the original state, and if no mapping
        // matches, the event is left unchanged.
        PaleOakRuntimeParity.stripping().stream()
                .filter(mapping -> event.getState().method_27852(mapping.source().get()))
                .findFirst()
                .ifPresent(mapping -> event.setFinalState(
                        mapping.result().get().method_9564().method_11657(
                                class_2465.field_11459,
                                event.getState().method_11654(class_2465.field_11459))));
    }

    static void onBurnTime(FurnaceFuelBurnTimeEvent event) {
        if (event.getItemStack().method_31574(ModContent.PALE_OAK_CHEST_BOAT_ITEM.get())) {
            // The boat burns for 1200 ticks, while stacks of any other item keep whatever burn
            // time the event already carries.
            event.setBurnTime(1200);
        }
    }
}
