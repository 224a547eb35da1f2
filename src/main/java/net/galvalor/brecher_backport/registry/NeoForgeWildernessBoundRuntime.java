/*
 * Applies the Wilderness Bound parity tables for poplar wood and cushion beds on NeoForge.
 * register subscribes axe-stripping and furnace-fuel listeners on the game bus.
 * registerCommonSetup initializes the cushion bed custom stat, adds poplar and cushion bed
 * flammability to the fire block and installs poplar boat dispense behaviors. It resolves holders,
 * so blocks and items have to be registered first.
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
import net.galvalor.brecher_backport.feature.wilderness_bound.cushion.CushionBedRuntimeParity;
import net.galvalor.brecher_backport.feature.wilderness_bound.poplar.PoplarBoats;
import net.galvalor.brecher_backport.feature.wilderness_bound.poplar.PoplarRuntimeParity;

/** NeoForge event and flammability bridges for Wilderness Bound's native runtime-parity helpers. */
public final class NeoForgeWildernessBoundRuntime {
    private NeoForgeWildernessBoundRuntime() {
    }

    public static void register() {
        NeoForge.EVENT_BUS.addListener(NeoForgeWildernessBoundRuntime::onToolModification);
        NeoForge.EVENT_BUS.addListener(NeoForgeWildernessBoundRuntime::onBurnTime);
    }

    public static void registerCommonSetup() {
        CushionBedRuntimeParity.initializeCustomStat();
        var fire = (class_2358) class_2246.field_10036;
        PoplarRuntimeParity.flammability().forEach(entry -> fire.setFlammable(
                entry.block().get(), entry.encouragement(), entry.flammability()));
        CushionBedRuntimeParity.flammability().forEach(entry -> fire.setFlammable(
                entry.block().get(), entry.encouragement(), entry.flammability()));
        // Each dispense behavior is told only whether its boat carries a chest.
        PoplarRuntimeParity.boatDispensers().forEach(entry -> class_2315.method_10009(
                entry.item().get(), new PoplarBoats.Dispense(entry.hasChest())));
    }

    static void onToolModification(BlockEvent.BlockToolModificationEvent event) {
        // Tool actions other than axe stripping are ignored.
        if (event.getItemAbility() != ItemAbilities.AXE_STRIP) {
            return;
        }
        // The first poplar mapping whose source block matches wins, and its result's default state
        // takes one property value copied from the original state. Blocks with no mapping leave
        // the event unchanged.
        PoplarRuntimeParity.stripping().stream()
                .filter(mapping -> event.getState().method_27852(mapping.source().get()))
                .findFirst()
                .ifPresent(mapping -> event.setFinalState(
                        mapping.result().get().method_9564().method_11657(
                                class_2465.field_11459,
                                event.getState().method_11654(class_2465.field_11459))));
    }

    static void onBurnTime(FurnaceFuelBurnTimeEvent event) {
        // Only the first cushion bed fuel entry matching the stack applies, and it sets that
        // entry's own tick count.
        CushionBedRuntimeParity.fuels().stream()
                .filter(entry -> event.getItemStack().method_31574(entry.item().get()))
                .findFirst()
                .ifPresent(entry -> event.setBurnTime(entry.ticks()));
        // This check runs after the cushion fuels, so if a cushion entry also matched the poplar
        // chest boat, the final burn time is still 1200 ticks.
        if (event.getItemStack().method_31574(ModContent.POPLAR_CHEST_BOAT_ITEM.get())) {
            event.setBurnTime(1200);
        }
    }
}
