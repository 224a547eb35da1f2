/*
 * A statue block that also weathers: it adds random ticking and weathering state to
 * CopperGolemStatueBlock, with both ticking and advancing gated through WeatheringGate. Its codec
 * stores the weathering state with the block properties. Interaction adds one path: a held item in
 * class_3489.field_42612 can hand the statue to CopperGolemStatueRevival and remove the block;
 * every other case either declines or defers to the parent block.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_1268;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3489;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_5955;
import net.minecraft.class_9062;
import net.galvalor.brecher_backport.content.oxidation.WeatheringGate;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;

public final class WeatheringCopperGolemStatueBlock extends CopperGolemStatueBlock implements class_5955 {
    /**
     * The encoded weathering_state comes from getAge, which returns the constructor's state, so
     * decoding rebuilds the same stage.
     */
    public static final MapCodec<WeatheringCopperGolemStatueBlock> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                            class_5955.class_5811.field_46493
                                    .fieldOf("weathering_state")
                                    .forGetter(WeatheringCopperGolemStatueBlock::getAge),
                            method_54096())
                    .apply(instance, WeatheringCopperGolemStatueBlock::new));

    public WeatheringCopperGolemStatueBlock(
            class_5955.class_5811 state,
            class_4970.class_2251 properties
    ) {
        super(state, properties);
    }

    @Override
    protected MapCodec<WeatheringCopperGolemStatueBlock> method_53969() {
        return CODEC;
    }

    /**
     * Random ticks are requested only when WeatheringGate.ticks allows it for this state.
     */
    @Override
    protected boolean method_9542(class_2680 state) {
        return WeatheringGate.ticks(state);
    }

    @Override
    protected void method_9514(
            class_2680 state,
            class_3218 level,
            class_2338 pos,
            class_5819 random
    ) {
        // Even when ticking, the stage changes through method_54764 only if
        // WeatheringGate.advances also allows it.
        if (WeatheringGate.advances(state)) {
            method_54764(state, level, pos, random);
        }
    }

    public class_5955.class_5811 getAge() {
        return getWeatheringState();
    }

    @Override
    protected class_9062 method_55765(
            class_1799 held,
            class_2680 state,
            class_1937 level,
            class_2338 pos,
            class_1657 player,
            class_1268 hand,
            class_3965 hit
    ) {
        // With the feature disabled the block returns field_47731 before any item check, so
        // neither revival nor the parent's interaction runs.
        if (!featureEnabled()) {
            return class_9062.field_47731;
        }
        if (!held.method_31573(class_3489.field_42612)) {
            // Items outside the tag reach the parent's interaction unless they are
            // class_1802.field_20414, which is declined here.
            return held.method_31574(class_1802.field_20414)
                    ? class_9062.field_47731
                    : super.method_55765(held, state, level, pos, player, hand, hit);
        }
        // Scraping an unweathered statue with an axe revives it as a copper golem.
        if (getAge() == class_5955.class_5811.field_28704
                && FeatureStateAccess.effective().isEnabled("copper_golem")
                && level.method_8321(pos) instanceof CopperGolemStatueBlockEntity statue
                && CopperGolemStatueRevival.tryRevive(level, pos, state, statue.customName())) {
            // Durability loss and removal happen only after tryRevive returns true, so a failed
            // revival leaves both the item and the block untouched. The callback runs while the
            // block and its entity still exist, and receives the entity's custom name.
            held.method_7970(1, player, class_1309.method_56079(hand));
            level.method_8650(pos, false);
            return class_9062.method_55644(level.method_8608());
        }
        return class_9062.field_47731;
    }

    /**
     * Returns the same value as getAge, so the weathering stage and the codec field stay in
     * agreement.
     */
    @Override
    public class_5955.class_5811 method_33622() {
        return getAge();
    }
}
