package net.galvalor.brecher_backport.registry;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;

/** NeoForge common-setup runtime parity for Golden Dandelion fire interactions. */
public final class NeoForgeGoldenDandelionRuntime {
    /**
     * Only static setup lives here. Flammability must wait for common setup so the block exists.
     */
    private NeoForgeGoldenDandelionRuntime() {
    }

    /** Registers fire behavior after blocks exist. */
    public static void registerCommonSetup() {
        ((FireBlock) Blocks.FIRE).setFlammable(
                ModContent.GOLDEN_DANDELION.get(), 60, 100);
    }
}
