/*
 * Keeps a saddle stack for class_1452 in its own synced-data entry, and keeps the boolean in
 * field_23230 equal to whether that stack is non-empty. The stack is captured at the end of
 * equipSaddle, loaded and saved through SaddleEquipmentPersistence together with a versioned
 * payload, and read back through the getter. The dropEquipment call to spawnAtLocation is routed
 * through SaddleEquipmentHooks.replaceVanillaDeathDrop. Every change after the initial definition
 * goes through brecherBackport$setSaddleStack, which canonicalizes the stack first. The payload
 * lives in a mutable field and is rebuilt with method_10553 on its tag on the way in and on the
 * way out.
 */
package net.galvalor.brecher_backport.mixin.impl.feature.chase_the_skies.saddle;

import net.minecraft.class_1452;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3419;
import net.minecraft.class_4980;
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

@Mixin(class_1452.class)
abstract class SaddlePigMixin implements SaddleEquipmentAccess {
    /**
     * This key is separate from the one on class_1496: it is registered against class_1452 with
     * the same field_13322 type.
     */
    @Unique
    private static final class_2940<class_1799> BRECHER_BACKPORT$SADDLE_STACK = class_2945.method_12791(
            class_1452.class,
            class_2943.field_13322
    );

    @Shadow
    @Final
    private class_4980 field_23230;

    /**
     * Starts as VersionedTag.fresh(1) and is replaced by the payload read in
     * readAdditionalSaveData. It is handed to write unchanged, alongside the current stack.
     */
    @Unique
    private VersionedTag.Payload brecherBackport$saddlePayload = VersionedTag.fresh(1);

    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void brecherBackport$defineSaddleStack(
            class_2945.class_9222 builder,
            CallbackInfo ci
    ) {
        builder.method_56912(BRECHER_BACKPORT$SADDLE_STACK, class_1799.field_8037);
    }

    @Inject(method = "equipSaddle", at = @At("TAIL"))
    private void brecherBackport$captureEquippedSaddle(
            class_1799 stack,
            @Nullable class_3419 source,
            CallbackInfo ci
    ) {
        // Runs after the original equipSaddle, so the mirror and field_23230 follow the equipped
        // stack; the source argument is unused.
        this.brecherBackport$setSaddleStack(stack);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void brecherBackport$readSaddleStack(class_2487 root, CallbackInfo ci) {
        class_1452 self = (class_1452) (Object) this;
        // The reader gets the root tag plus the entity's method_56673 and method_6725 values. The
        // payload is always kept, but the stack is applied only when applyToMirror() says so.
        SaddleEquipmentPersistence.Loaded loaded = SaddleEquipmentPersistence.read(
                root,
                self.method_56673(),
                self.method_6725()
        );
        this.brecherBackport$saddlePayload = loaded.payload();
        // When applyToMirror() is false, the synced stack and field_23230 keep the values they
        // held before loading.
        if (loaded.applyToMirror()) {
            this.brecherBackport$setSaddleStack(loaded.stack());
        }
    }

    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void brecherBackport$writeSaddleStack(class_2487 root, CallbackInfo ci) {
        class_1452 self = (class_1452) (Object) this;
        // The saved stack comes from the getter, so it is whatever the synced entry holds at save
        // time.
        SaddleEquipmentPersistence.write(
                root,
                self.method_56673(),
                this.brecherBackport$saddlePayload,
                this.brecherBackport$getSaddleStack()
        );
    }

    @Redirect(
            method = "dropEquipment",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/animal/Pig;spawnAtLocation(Lnet/minecraft/world/level/ItemLike;)Lnet/minecraft/world/entity/item/ItemEntity;"
            )
    )
    private class_1542 brecherBackport$replaceSaddleDrop(class_1452 self, class_1935 vanillaDrop) {
        // dropEquipment receives whatever the hook returns, in place of the result of
        // spawnAtLocation for vanillaDrop.
        return SaddleEquipmentHooks.replaceVanillaDeathDrop(self, vanillaDrop);
    }

    @Override
    public class_1799 brecherBackport$getSaddleStack() {
        // Returns method_7972 of the entry's stack rather than the stored stack, and uses no side
        // check, unlike the class_1496 version.
        return ((class_1452) (Object) this).method_5841().method_12789(BRECHER_BACKPORT$SADDLE_STACK).method_7972();
    }

    @Override
    public void brecherBackport$setSaddleStack(class_1799 stack) {
        class_1799 canonical = SaddleEquipment.canonicalStack(stack);
        ((class_1452) (Object) this).method_5841().method_12778(BRECHER_BACKPORT$SADDLE_STACK, canonical);
        // method_26310 gets true exactly when the canonical stack is non-empty, that is, when
        // method_7960 is false. An empty input therefore clears the flag.
        this.field_23230.method_26310(!canonical.method_7960());
    }

    @Override
    public VersionedTag.Payload brecherBackport$getSaddlePayload() {
        // Builds a new Payload whose tag is method_10553 of the stored tag, with the same schema
        // and fromFuture, rather than handing out the stored record.
        return new VersionedTag.Payload(
                this.brecherBackport$saddlePayload.tag().method_10553(),
                this.brecherBackport$saddlePayload.schema(),
                this.brecherBackport$saddlePayload.fromFuture()
        );
    }

    @Override
    public void brecherBackport$setSaddlePayload(VersionedTag.Payload payload) {
        // The same rebuild happens on the way in, so the stored record never keeps the caller's
        // Payload object or its tag reference.
        this.brecherBackport$saddlePayload = new VersionedTag.Payload(
                payload.tag().method_10553(),
                payload.schema(),
                payload.fromFuture()
        );
    }
}
