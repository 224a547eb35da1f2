package net.galvalor.brecher_backport.registry;

import net.minecraft.class_2246;
import net.minecraft.class_2358;

/** NeoForge common-setup runtime parity for Golden Dandelion fire interactions. */
public final class NeoForgeGoldenDandelionRuntime {
    /**
     * Only static setup lives here. Flammability must wait for common setup so the block exists.
     */
    private NeoForgeGoldenDandelionRuntime() {
    }

    /** Registers fire behavior after blocks exist. */
    public static void registerCommonSetup() {
        ((class_2358) class_2246.field_10036).setFlammable(
                ModContent.GOLDEN_DANDELION.get(), 60, 100);
    }
}
