package net.galvalor.brecher_backport.mixin.accessor;

import net.minecraft.class_1959;
import net.minecraft.class_4766;
import net.minecraft.class_6544;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.ice_caves.IceCavesClimateAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Makes class_4766 implement IceCavesClimateAccess by binding brecherBackport$iceCavesParameters
 * to the target's parameters method. Feature code can then read that parameter list through the
 * plain interface, without referring to the mixin.
 */
@Mixin(class_4766.class)
public interface IceCavesClimateAccessor extends IceCavesClimateAccess {
    @Override
    @Invoker("parameters")
    class_6544.class_6547<class_6880<class_1959>> brecherBackport$iceCavesParameters();
}
