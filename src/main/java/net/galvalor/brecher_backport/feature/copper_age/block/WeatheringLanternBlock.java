/*
 * Defines a lantern whose weathering stage is fixed per instance by the class_5811 passed to the
 * constructor. CODEC writes and reads that stage under "weathering_state" alongside the base
 * properties. WeatheringGate decides both whether method_9542 reports the state as ticking and
 * whether a method_9514 call goes on to method_54764.
 */
package net.galvalor.brecher_backport.feature.copper_age.block;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3749;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_5955;
import net.galvalor.brecher_backport.content.oxidation.WeatheringGate;

public class WeatheringLanternBlock extends class_3749 implements class_5955 {
    /**
     * The getter getAge and the constructor's argument order must match the group order:
     * weathering state first, then properties.
     */
    public static final MapCodec<WeatheringLanternBlock> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
            class_5955.class_5811.field_46493.fieldOf("weathering_state").forGetter(WeatheringLanternBlock::getAge),
            method_54096()
    ).apply(i, WeatheringLanternBlock::new));
    private final class_5955.class_5811 weatherState;

    @Override
    public MapCodec method_53969() {
        return CODEC;
    }

    public WeatheringLanternBlock(class_5955.class_5811 weatherstate, class_4970.class_2251 properties) {
        super(properties);
        weatherState = weatherstate;
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // When WeatheringGate.advances is false, the call does nothing and the block keeps its
        // stage.
        if (WeatheringGate.advances(state)) {
            this.method_54764(state, level, pos, random);
        }
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        return WeatheringGate.ticks(state);
    }

    public class_5955.class_5811 getAge() {
        return this.weatherState;
    }

    /**
     * Delegates to getAge so the interface and CODEC report the same stage.
     */
    @Override
    public class_5955.class_5811 method_33622() {
        return getAge();
    }
}
