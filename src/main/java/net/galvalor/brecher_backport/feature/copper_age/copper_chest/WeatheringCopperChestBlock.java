/*
 * Copper chest block that ages through class_5955. Random ticks run only while
 * WeatheringGate.ticks allows it, and aging happens only when WeatheringGate.advances also allows
 * it, the chest type is not field_12571 and the chest has no openers.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_chest;

import java.util.function.Supplier;

import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_4970;
import net.minecraft.class_5819;
import net.minecraft.class_5955;
import net.galvalor.brecher_backport.content.oxidation.WeatheringGate;

public class WeatheringCopperChestBlock extends CopperChestBlock implements class_5955 {
    public WeatheringCopperChestBlock(class_5955.class_5811 state, Supplier<class_3414> open,
            Supplier<class_3414> close, class_4970.class_2251 properties) {
        super(state, open, close, properties);
    }

    @Override
    protected boolean method_9542(class_2680 state) {
        return WeatheringGate.ticks(state);
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level,
            class_2338 pos, class_5819 random) {
        // The field_12571 half is skipped, and so is any chest with an opener or whose block
        // entity is not a CopperChestBlockEntity; method_54764 does the actual aging.
        if (WeatheringGate.advances(state) && state.method_11654(class_2281.field_10770) != class_2745.field_12571 &&
                level.method_8321(pos) instanceof CopperChestBlockEntity chest &&
                chest.openCount() == 0) {
            method_54764(state, level, pos, random);
        }
    }

    public class_5955.class_5811 getAge() {
        return getState();
    }

    @Override
    public boolean isWaxed() {
        // Unwaxed in every state, as the constant false return makes it.
        return false;
    }

    @Override
    public class_5955.class_5811 method_33622() {
        // Reports the age given to the constructor, read through getAge and getState.
        return getAge();
    }
}
