/*
 * Makes a failing precondition part of entity creation for the summon command: a HEAD injection
 * into createEntity asks MannequinSummonGate whether the requested entity type may be created
 * given the current "mannequin" feature flag, and throws a command error when it may not. Because
 * the throw happens before any of createEntity's own code runs, nothing is spawned or added to the
 * world on refusal.
 */
package net.galvalor.brecher_backport.mixin.feature.copper_age.mannequin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_2168;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3138;
import net.minecraft.class_6880;
import net.galvalor.brecher_backport.CommonInit;
import net.galvalor.brecher_backport.feature.copper_age.mannequin.MannequinSummonGate;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Makes `/summon` honor the `mannequin` feature toggle: when the feature is disabled, summoning a mannequin fails
// with a "Mannequin is disabled" command error before the entity is created.
@Mixin(class_3138.class)
abstract class SummonCommandMannequinMixin {
    /**
     * One shared exception type with a fixed message; create() builds a new exception for each
     * refused call.
     */
    private static final SimpleCommandExceptionType BRECHER_BACKPORT$DISABLED =
            new SimpleCommandExceptionType(class_2561.method_43470("Mannequin is disabled"));

    /**
     * require = 1 makes mixin application fail loudly if createEntity cannot be found, instead of
     * silently dropping the gate.
     */
    @Inject(method = "createEntity", at = @At("HEAD"), require = 1)
    private static void brecherBackport$gateMannequinSummon(class_2168 source,
                                                            class_6880.class_6883<class_1299<?>> type, class_243 position,
                                                            class_2487 tag, boolean initialize,
                                                            CallbackInfoReturnable<class_1297> callback)
            throws CommandSyntaxException {
        // The gate receives both the type's identifier and the flag, so it can let non-mannequin
        // types through regardless of the flag.
        if (!MannequinSummonGate.allows(type.method_40237().method_29177(),
                CommonInit.features().isEnabled("mannequin"))) {
            // A CommandSyntaxException thrown from the handler leaves createEntity immediately and
            // reaches the command caller as a normal command failure.
            throw BRECHER_BACKPORT$DISABLED.create();
        }
    }
}
