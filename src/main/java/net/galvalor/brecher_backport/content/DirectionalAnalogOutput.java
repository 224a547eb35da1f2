package net.galvalor.brecher_backport.content;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

/**
 * Implemented by something whose analog (comparator) output depends on a direction.
 */
public interface DirectionalAnalogOutput {
    /** The analog output signal for {@code state} at {@code pos} in {@code level}, towards {@code direction}. */
    int getAnalogOutputSignal(class_2680 state, class_1937 level, class_2338 pos, class_2350 direction);
}
