package net.galvalor.brecher_backport.mixin.impl;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_2168;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2267;
import net.minecraft.class_2274;
import net.minecraft.class_3532;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.deep_freeze_mechanics.DeepFreezeMechanicsRegistrar;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * While local_xz_coordinates is on, a two-dimensional position also takes local offsets
 * {@code ^left ^forward}, turned by the source's yaw alone (its pitch is ignored, so a source looking
 * down still moves across the ground). LocalColumnMixin hands the same input here.
 */
@Mixin(class_2274.class)
abstract class LocalVec2Mixin implements AppliedMixinMarkers.LocalVec2 {
    @Inject(method = "parse", at = @At("HEAD"), cancellable = true, remap = false)
    private void brecherBackport$localOffsets(StringReader reader, CallbackInfoReturnable<class_2267> cir)
            throws CommandSyntaxException {
        if (!DeepFreezeMechanicsRegistrar.enabled(DeepFreezeMechanicsRegistrar.COORDS)
                || !reader.canRead() || reader.peek() != '^') {
            return;
        }
        double left = brecherBackport$offset(reader);
        reader.expect(' ');
        double forward = brecherBackport$offset(reader);
        cir.setReturnValue(new class_2267() {
            @Override
            public class_243 method_9708(class_2168 source) {
                // Vanilla's local frame with a pitch of 0: forward along the yaw, left across it.
                float yaw = (source.method_9210().field_1342 + 90.0F) * (float) (Math.PI / 180.0);
                double x = class_3532.method_15362(yaw);
                double z = class_3532.method_15374(yaw);
                class_243 anchor = source.method_9219().method_9299(source);
                return new class_243(anchor.field_1352 + x * forward + z * left, anchor.field_1351,
                        anchor.field_1350 + z * forward - x * left);
            }

            @Override
            public class_241 method_9709(class_2168 source) {
                return class_241.field_1340;
            }

            @Override
            public boolean method_9705() {
                return true;
            }

            @Override
            public boolean method_9706() {
                return true;
            }

            @Override
            public boolean method_9707() {
                return true;
            }
        });
    }

    /** One {@code ^offset}; a bare caret is 0, as in vanilla's local coordinates. */
    @Unique
    private static double brecherBackport$offset(StringReader reader) throws CommandSyntaxException {
        reader.expect('^');
        return reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
    }
}
