/*
 * Chain block that carries one weathering stage fixed at construction and can age to the next. The
 * stage lives in weatherState, and CODEC round-trips it under "weathering_state" together with the
 * block properties. Whether this state ticks comes from WeatheringGate.ticks through method_9542.
 * Each tick in method_9514 calls the inherited method_54764 only if WeatheringGate.advances
 * accepts the state.
 */
package net.galvalor.brecher_backport.feature.copper_age.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4970;
import net.minecraft.class_5172;
import net.minecraft.class_5819;
import net.minecraft.class_5955;
import net.galvalor.brecher_backport.content.oxidation.WeatheringGate;

/**
 * Oxidizing chain.
 */
public class WeatheringCopperChainBlock extends class_5172 implements class_5955 {
    public static final MapCodec<WeatheringCopperChainBlock> CODEC = RecordCodecBuilder.mapCodec(instance ->
        instance.group(
            class_5955.class_5811.field_46493.fieldOf("weathering_state").forGetter(WeatheringCopperChainBlock::getAge),
            WeatheringCopperChainBlock.method_54096()
        ).apply(instance, WeatheringCopperChainBlock::new)
    );
    private final class_5955.class_5811 weatherState;

    public WeatheringCopperChainBlock(class_5955.class_5811 weatheringState, class_4970.class_2251 properties) {
        super(properties);
        this.weatherState = weatheringState;
    }

    public MapCodec method_53969() {
        return CODEC;
    }

    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (WeatheringGate.advances(state)) {
            method_54764(state, level, pos, random);
        }
    }

    protected boolean method_9542(class_2680 state) {
        return WeatheringGate.ticks(state);
    }

    public class_5955.class_5811 getAge() {
        return this.weatherState;
    }

    /**
     * This delegates to getAge, so class_5955 and the codec's getter report the same stage.
     */
    @Override
    public class_5955.class_5811 method_33622() {
        return this.getAge();
    }
}
