/*
 * Mirrors slot 0 of the shadowed field_6962 container into a synced-data entry registered on
 * class_1496. The entry starts as the empty stack when synced data is defined. It is refreshed
 * with a canonical stack at the end of containerChanged and again after readAdditionalSaveData.
 * The access methods choose their source by the level's field_9236 flag: when it is set they use
 * the synced entry, and when it is clear they use the container. Entity types that
 * SaddleEquipment.supports rejects read as empty and ignore writes.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1496;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipmentAccess;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1496.class)
abstract class SaddleAbstractHorseMixin implements SaddleEquipmentAccess {
    /**
     * The key is registered against class_1496 and shared by every instance, and the refresh and
     * access methods below all use it.
     */
    @Unique
    private static final class_2940<class_1799> BRECHER_BACKPORT$SADDLE_STACK = class_2945.method_12791(
            class_1496.class,
            class_2943.field_13322
    );

    @Shadow
    protected class_1277 field_6962;

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void brecherBackport$defineSaddleStack(class_2945.class_9222 builder, CallbackInfo ci) {
        // Because the default is the empty stack, the getter reads empty on the field_9236 side
        // until a value is pushed into the entry.
        builder.method_56912(BRECHER_BACKPORT$SADDLE_STACK, class_1799.field_8037);
    }

    @Inject(method = "containerChanged", at = @At("TAIL"))
    private void brecherBackport$syncSaddleProjection(class_1263 container, CallbackInfo ci) {
        class_1496 self = (class_1496) (Object) this;
        // Unsupported types are skipped, and nothing happens when field_9236 is set, so only the
        // other side copies container contents into the synced entry.
        if (!SaddleEquipment.supports(self.method_5864()) || self.method_37908().field_9236) {
            return;
        }
        // Slot 0 is treated as the saddle slot here and in both access methods.
        class_1799 saddle = this.field_6962.method_5438(0);
        self.method_5841().method_12778(BRECHER_BACKPORT$SADDLE_STACK, SaddleEquipment.canonicalStack(saddle));
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void brecherBackport$syncLoadedSaddleProjection(class_2487 root, CallbackInfo ci) {
        // Running the same refresh with the whole container pushes the loaded saddle into the
        // synced entry, even if no change event follows the load.
        this.brecherBackport$syncSaddleProjection(this.field_6962, ci);
    }

    @Override
    public class_1799 brecherBackport$getSaddleStack() {
        class_1496 self = (class_1496) (Object) this;
        if (!SaddleEquipment.supports(self.method_5864())) {
            return class_1799.field_8037;
        }
        // Both branches return method_7972 of the stored stack rather than the stored stack
        // itself.
        return self.method_37908().field_9236
                ? self.method_5841().method_12789(BRECHER_BACKPORT$SADDLE_STACK).method_7972()
                : this.field_6962.method_5438(0).method_7972();
    }

    @Override
    public void brecherBackport$setSaddleStack(class_1799 stack) {
        class_1496 self = (class_1496) (Object) this;
        if (!SaddleEquipment.supports(self.method_5864())) {
            return;
        }
        class_1799 canonical = SaddleEquipment.canonicalStack(stack);
        // When field_9236 is set, only the synced entry changes. Otherwise slot 0 of the container
        // is written and the entry is left to the containerChanged hook.
        if (self.method_37908().field_9236) {
            self.method_5841().method_12778(BRECHER_BACKPORT$SADDLE_STACK, canonical);
            return;
        }
        this.field_6962.method_5447(0, canonical);
    }
}
