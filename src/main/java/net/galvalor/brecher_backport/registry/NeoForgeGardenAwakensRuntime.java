package net.galvalor.brecher_backport.registry;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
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

    /**
     * Runs in common setup, after registration, because each entry resolves its holder with get().
     */
    public static void registerCommonSetup() {
        var fire = (FireBlock) Blocks.FIRE;
        PaleOakRuntimeParity.flammability().forEach(entry -> fire.setFlammable(
                entry.block().get(), entry.encouragement(), entry.flammability()));
        PaleOakRuntimeParity.boatDispensers().forEach(entry -> DispenserBlock.registerBehavior(
                entry.item().get(),
                new PaleOakBoatDispenseBehavior(entry.kind())));
    }

    static void onToolModification(BlockEvent.BlockToolModificationEvent event) {
        // Only axe stripping is handled; other item abilities leave the event untouched.
        if (event.getItemAbility() != ItemAbilities.AXE_STRIP) {
            return;
        }
        // The first matching mapping wins, so the order of stripping() matters if sources overlap.
        PaleOakRuntimeParity.stripping().stream()
                .filter(mapping -> event.getState().is(mapping.source().get()))
                .findFirst()
                .ifPresent(mapping -> event.setFinalState(
                        mapping.result().get().defaultBlockState().setValue(
                                RotatedPillarBlock.AXIS,
                                event.getState().getValue(RotatedPillarBlock.AXIS))));
    }

    static void onBurnTime(FurnaceFuelBurnTimeEvent event) {
        if (event.getItemStack().is(ModContent.PALE_OAK_CHEST_BOAT_ITEM.get())) {
            // 1200 ticks is 60 seconds of burning. Other items are left to other handlers.
            event.setBurnTime(1200);
        }
    }
}
