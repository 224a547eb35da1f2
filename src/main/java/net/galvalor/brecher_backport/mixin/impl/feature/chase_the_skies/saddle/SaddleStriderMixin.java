/*
 * Mirrors the mount's saddle stack in a synced-data entry and keeps it in step with equipping,
 * saving, loading and death. equipSaddle and readAdditionalSaveData feed the mirror through the
 * setter. addAdditionalSaveData writes the mirror together with a per-instance VersionedTag
 * payload. SaddleEquipment chooses the equip sound, SaddleEquipmentHooks chooses the death drop,
 * and SaddleEquipmentAccess exposes the mirror and the payload to other code.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_4980;
import net.minecraft.class_4985;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipment;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipmentAccess;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipmentHooks;
import net.galvalor.brecher_backport.feature.chase_the_skies.saddle.SaddleEquipmentPersistence;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4985.class)
abstract class SaddleStriderMixin implements SaddleEquipmentAccess {
    /**
     * The key is registered once per class load, but an entity can only use it after the define
     * step below has added it to that entity's synced data.
     */
    @Unique private static final class_2940<class_1799> BRECHER_BACKPORT$SADDLE_STACK =
            class_2945.method_12791(class_4985.class, class_2943.field_13322);

    @Shadow @Final private class_4980 field_23240;
    /**
     * Holds VersionedTag.fresh(1) until a save is read or the setter runs, and is written back on
     * every save.
     */
    @Unique private VersionedTag.Payload brecherBackport$saddlePayload = VersionedTag.fresh(1);

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void brecherBackport$defineSaddleStack(
            class_2945.class_9222 builder, CallbackInfo ci) {
        // The getter and setter read and write this entry, so it must be defined here, with
        // field_8037 as its starting value.
        builder.method_56912(BRECHER_BACKPORT$SADDLE_STACK, class_1799.field_8037);
    }

    @Inject(method = "equipSaddle", at = @At("TAIL"))
    private void brecherBackport$captureEquippedSaddle(
            class_1799 stack, @Nullable class_3419 source, CallbackInfo ci) {
        brecherBackport$setSaddleStack(stack);
    }

    @Redirect(
            method = "equipSaddle",
            at = @At(
                    value = "INVOKE",
                    target =
                            "Lnet/minecraft/world/level/Level;playSound(Lnet/minecraft/world/entity/player/Player;"
                                    + "Lnet/minecraft/world/entity/Entity;"
                                    + "Lnet/minecraft/sounds/SoundEvent;Lnet/minecraft/sounds/SoundSource;FF)V"),
            require = 1)
    private void brecherBackport$resolveSaddleEquipSound(
            class_1937 level,
            @Nullable class_1657 player,
            class_1297 entity,
            class_3414 ordinary,
            class_3419 category,
            float volume,
            float pitch,
            class_1799 saddle,
            @Nullable class_3419 soundSource) {
        // The handler receives playSound's arguments followed by equipSaddle's own parameters,
        // which is how the saddle stack arrives here. With the upgrade off the vanilla sound
        // passes through unchanged; otherwise SaddleEquipment picks a sound from the saddle's
        // component, with the vanilla sound passed in as the fallback.
        class_3414 sound =
                SaddleEquipment.upgradeEnabled()
                        ? SaddleEquipment.equipSound(SaddleEquipment.component(saddle), ordinary)
                        : ordinary;
        level.method_43129(player, entity, sound, category, volume, pitch);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void brecherBackport$readSaddleStack(class_2487 nbt, CallbackInfo ci) {
        final class_4985 self = (class_4985) (Object) this;
        final SaddleEquipmentPersistence.Loaded loaded =
                SaddleEquipmentPersistence.read(nbt, self.method_56673(), self.method_6725());
        // The payload is replaced on every load, but the mirror changes only when the loaded
        // result asks for it; otherwise it keeps what an earlier equip or set stored.
        brecherBackport$saddlePayload = loaded.payload();
        if (loaded.applyToMirror()) {
            brecherBackport$setSaddleStack(loaded.stack());
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void brecherBackport$writeSaddleStack(class_2487 nbt, CallbackInfo ci) {
        final class_4985 self = (class_4985) (Object) this;
        SaddleEquipmentPersistence.write(
                nbt, self.method_56673(), brecherBackport$saddlePayload, brecherBackport$getSaddleStack());
    }

    @Redirect(
            method = "dropEquipment",
            at =
                    @At(
                            value = "INVOKE",
                            target =
                                    "Lnet/minecraft/world/entity/monster/Strider;"
                                            + "spawnAtLocation(Lnet/minecraft/world/level/ItemLike;)Lnet/minecraft/"
                                            + "world/entity/item/ItemEntity;"))
    private class_1542 brecherBackport$replaceSaddleDrop(class_4985 self, class_1935 vanillaDrop) {
        // The hook's returned item entity stands in for the vanilla spawnAtLocation result, so the
        // hook decides what drops for the saddle.
        return SaddleEquipmentHooks.replaceVanillaDeathDrop(self, vanillaDrop);
    }

    @Override
    public class_1799 brecherBackport$getSaddleStack() {
        // Callers receive method_7972 of the synced value rather than the entry object itself;
        // writes go through the setter.
        return ((class_4985) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$SADDLE_STACK).method_7972();
    }

    @Override
    public void brecherBackport$setSaddleStack(class_1799 stack) {
        // Canonicalising first makes the synced entry and the field_23240 flag come from one
        // stack. The flag gets the negation of method_7960 on that stack on every set, loads
        // included.
        final class_1799 canonical = SaddleEquipment.canonicalStack(stack);
        ((class_4985) (Object) this).method_5841().method_12778(BRECHER_BACKPORT$SADDLE_STACK, canonical);
        this.field_23240.method_26310(!canonical.method_7960());
    }

    @Override
    public VersionedTag.Payload brecherBackport$getSaddlePayload() {
        // The getter and setter each build a new Payload around method_10553 of the tag, so the
        // record held in the field is never shared with callers.
        return new VersionedTag.Payload(
                brecherBackport$saddlePayload.tag().method_10553(),
                brecherBackport$saddlePayload.schema(),
                brecherBackport$saddlePayload.fromFuture());
    }

    @Override
    public void brecherBackport$setSaddlePayload(VersionedTag.Payload payload) {
        brecherBackport$saddlePayload =
                new VersionedTag.Payload(
                        payload.tag().method_10553(), payload.schema(), payload.fromFuture());
    }
}
