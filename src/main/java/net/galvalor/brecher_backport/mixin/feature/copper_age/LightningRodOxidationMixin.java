package net.galvalor.brecher_backport.mixin.feature.copper_age;

import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5554;
import net.minecraft.class_5819;
import net.minecraft.class_5955;
import net.galvalor.brecher_backport.content.oxidation.WeatheringGate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * With lightning_rod_oxidation on, the vanilla lightning rod is the unaffected stage of the mod's
 * weathering rods: it ticks randomly and weathers to the exposed rod, asking {@link WeatheringGate}
 * as {@code WeatheringLightningRodBlock} does. Waxed rods are plain lightning rods too; the gate
 * keeps them still, as it keeps every rod while the feature is off.
 *
 * <p>The rod is not made a weathering block itself, so waxed rods and rods with the feature off do
 * not hold back the weathering of copper around them. Its stage is the unaffected view below.
 * Extends class_2248 so the overrides below override the block's own; the constructor only
 * satisfies that superclass.
 */
@Mixin(class_5554.class)
abstract class LightningRodOxidationMixin extends class_2248 {
    /** The unaffected stage: weathers as a weathering block of that stage would. */
    @Unique
    private static final class_5955 brecherBackport$UNAFFECTED = new class_5955() {
        @Override
        public class_5955.class_5811 method_33622() {
            return class_5955.class_5811.field_28704;
        }
    };

    protected LightningRodOxidationMixin(class_4970.class_2251 properties) {
        super(properties);
    }

    /** Advances only when WeatheringGate.advances accepts this state. */
    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (WeatheringGate.advances(state)) {
            brecherBackport$UNAFFECTED.method_54764(state, level, pos, random);
        }
    }

    /** Ticks only when WeatheringGate.ticks accepts this state. */
    @Override
    protected boolean method_9542(class_2680 state) {
        return WeatheringGate.ticks(state);
    }
}
