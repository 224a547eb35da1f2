/*
 * Implements the concrete ice-crystal cluster, 7 tall and 10 wide, whose mechanics follow the
 * "ice_crystal" feature flag. The flag is read from client-side state on client worlds and from
 * the common feature set otherwise. On each random display tick, the block may play the ambient
 * ice-crystal sound if the block below carries the ambient tag.
 */
package net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_crystal;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.client.ClientFeatureState;

/**
 * Crystal cluster with a low chance of ambient sound when placed above
 * blocks tagged for ambient ice-crystal sounds.
 */
public final class IceCrystalBlock extends AbstractCrystalClusterBlock {
    public static final MapCodec<IceCrystalBlock> CODEC = IceCrystalBlock.method_54094(IceCrystalBlock::new);

    public IceCrystalBlock(class_4970.class_2251 properties) {
        super(7.0f, 10.0f, properties);
    }

    @Override
    public MapCodec<IceCrystalBlock> method_53969() {
        return CODEC;
    }

    @Override
    protected boolean mechanicsEnabled(class_1922 level) {
        // Levels that are not a world, and server worlds, both fall back to the common feature
        // set.
        return level instanceof class_1937 world && world.field_9236
                ? ClientFeatureState.current().isEnabled("ice_crystal")
                : CommonInit.features().isEnabled("ice_crystal");
    }

    @Override
    public void method_9496(class_2680 state, class_1937 level, class_2338 pos, class_5819 random) {
        if (shouldPlayAmbient(
                ClientFeatureState.current().isEnabled("ice_crystal"),
                level.method_8320(pos.method_10074()),
                random)) {
            // Index 5 is "ambient" in IceCrystalContent.SOUND_NAMES, so this index depends on that
            // list's order.
            class_3414 ambient = IceCrystalContent.SOUNDS.get(5);
            level.method_8486(
                    pos.method_10263(), pos.method_10264(), pos.method_10260(),
                    ambient, class_3419.field_15256, 1.0f, 1.0f, false);
        }
    }

    /** Ambient sound is gated by rarity, the enabled flag, and the block below. */
    static boolean shouldPlayAmbient(boolean enabled, class_2680 below, class_5819 random) {
        // The check short-circuits, so the random draw happens only when the flag is enabled;
        // nextInt(250) == 0 gives a 1 in 250 chance per display tick.
        return enabled && random.method_43048(250) == 0 && below.method_26164(IceCrystalRegistrar.AMBIENT_ICE_CRYSTAL);
    }
}
