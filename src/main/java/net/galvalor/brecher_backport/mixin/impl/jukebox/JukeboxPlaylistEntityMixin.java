/*
 * Gives each jukebox block entity its own JukeboxPlaylistState and routes record handling through
 * JukeboxPlaylist when the playlist feature is enabled for its level. While that state reports a
 * transfer, the hooks that read, split and write the item act on its transfer item instead of the
 * stored record. Ejection is rewritten to spawn the record at a height that depends on playlist
 * mode. Loading checks whether the incoming record differs from the held one, then restores the
 * state and schedules a reconciliation, and saving writes the state back.
 */
package net.galvalor.brecher_backport.mixin.impl.jukebox;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2619;
import net.minecraft.class_2680;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxParticleAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxPlaylist;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxPlaylistAccess;
import net.galvalor.brecher_backport.feature.fourth_drop_2026.jukebox.JukeboxPlaylistState;
import net.galvalor.brecher_backport.mixinaudit.AppliedMixinMarkers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_2619.class)
abstract class JukeboxPlaylistEntityMixin extends class_2586 implements JukeboxPlaylistAccess, AppliedMixinMarkers.JukeboxPlaylistEntity {
    /**
     * There is one state per entity, and every hook below reads this same object, so a transfer or
     * advancing flag set on one path is seen by the others.
     */
    @Unique
    private final JukeboxPlaylistState brecherBackport$playlist = new JukeboxPlaylistState();

    protected JukeboxPlaylistEntityMixin(final class_2591<?> type, final class_2338 pos, final class_2680 state) {
        super(type, pos, state);
    }

    @Override
    public JukeboxPlaylistState brecherBackport$playlistState() {
        return this.brecherBackport$playlist;
    }

    /**
     * Hands the song player from method_60784 a supplier that calls shouldLoop on this entity each
     * time it is evaluated, so particle height follows the current loop decision; the cast relies
     * on JukeboxSongPlayerMixin adding JukeboxParticleAccess to class_9794.
     */
    @Inject(method = "<init>", at = @At("TAIL"))
    private void brecherBackport$particleSupplier(final class_2338 pos, final class_2680 state, final CallbackInfo ci) {
        final class_2619 self = (class_2619) (Object) this;
        ((JukeboxParticleAccess) self.method_60784())
                .brecherBackport$particleHeight(() -> JukeboxPlaylist.shouldLoop(self));
    }

    /**
     * Only slot 0 yields anything. With no level or with the feature off, removal falls back to
     * the entity's own method_54078; otherwise JukeboxPlaylist.extract receives the amount.
     */
    public class_1799 removeItem(final int slot, final int amount) {
        if (slot != 0) {
            return class_1799.field_8037;
        }
        final class_2619 self = (class_2619) (Object) this;
        return this.field_11863 != null && JukeboxPlaylist.enabled(this.field_11863) ? JukeboxPlaylist.extract(self, amount) : self.method_54078(amount);
    }

    public class_1799 method_5434(final int slot, final int amount) {
        return this.removeItem(slot, amount);
    }

    @Inject(method = "getTheItem", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$projectTransferredItem(
        final CallbackInfoReturnable<class_1799> cir) {
        if (this.brecherBackport$playlist.transferring()) {
            cir.setReturnValue(this.brecherBackport$playlist.transferItem());
        }
    }

    @Inject(method = "splitTheItem", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$extractTransferredItem(final int count, final CallbackInfoReturnable<class_1799> cir) {
        // The count is ignored: the whole transfer item is returned and the slot is emptied, so a
        // second split in the same transfer returns the empty stack.
        if (this.brecherBackport$playlist.transferring()) {
            final class_1799 item = this.brecherBackport$playlist.transferItem();
            this.brecherBackport$playlist.transferItem(class_1799.field_8037);
            cir.setReturnValue(item);
        }
    }

    @Inject(method = "setTheItem", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$replaceTransferredItem(final class_1799 item, final CallbackInfo ci) {
        // Cancelling skips the original setter, so during a transfer the stored record stays
        // untouched.
        if (this.brecherBackport$playlist.transferring()) {
            this.brecherBackport$playlist.transferItem(item);
            ci.cancel();
        }
    }

    @Inject(method = "onSongChanged", at = @At("HEAD"))
    private void brecherBackport$advanceAfterSong(
        final CallbackInfo ci) {
        final class_2619 self = (class_2619) (Object) this;
        // Advances only when the song player's method_60754 returns false and shouldLoop holds.
        if (!self.method_60784().method_60754() && JukeboxPlaylist.shouldLoop(self)) {
            JukeboxPlaylist.advance(self, true);
        }
    }

    // Inserting a record into a jukebox in playlist mode emits no game event.
    @Redirect(
            method = "notifyItemChangedInJukebox",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/level/Level;gameEvent(Lnet/minecraft/core/Holder;Lnet/minecraft/core/BlockPos;Lnet/minecraft/world/level/gameevent/GameEvent$Context;)V"
            )
    )
    private void brecherBackport$suppressRecordVibration(
            final class_1937 level,
            final class_6880<class_5712> event,
            final class_2338 pos,
            final class_5712.class_7397 context,
            final boolean inserted
    ) {
        // The inserted flag is the target method's own argument, and the event still fires for
        // removals, with the feature off, or outside playlist mode.
        if (!inserted || !JukeboxPlaylist.enabled(level) || !JukeboxPlaylist.isInPlaylistMode(level, pos)) {
            level.method_43276(event, pos, context);
        }
    }

    @Inject(method = "popOutTheItem", at = @At("HEAD"), cancellable = true)
    private void brecherBackport$ejectAboveContainer(final CallbackInfo ci) {
        if (this.field_11863 == null || !JukeboxPlaylist.enabled(this.field_11863)) {
            return;
        }
        // Once the feature check passes, the original ejection is always cancelled, even where
        // field_9236 then ends the method.
        ci.cancel();
        if (this.field_11863.field_9236) {
            return;
        }
        final class_2619 self = (class_2619) (Object) this;
        final class_1799 outgoing = self.method_54079();
        if (outgoing.method_7960()) {
            return;
        }
        self.method_54099();
        // In playlist mode the record drops above the container stacked on the jukebox.
        final class_243 pos = JukeboxPlaylist.isInPlaylistMode(this.field_11863, this.field_11867)
                ? class_243.method_24955(this.field_11867).method_1031(0.0D, 2.2F, 0.0D)
                : class_243.method_49273(this.field_11867, 0.5D, 1.01D, 0.5D)
                        .method_1031(
                                (this.field_11863.field_9229.method_43057() - 0.5F) * 0.7F,
                                0.0D,
                                (this.field_11863.field_9229.method_43057() - 0.5F) * 0.7F
                        );
        // In playlist mode pos is method_24955 of the block raised by 2.2. Otherwise it is (0.5,
        // 1.01, 0.5) plus (r − 0.5) × 0.7 on each horizontal axis, so a random r of 0.9 shifts the
        // position by +0.28 and an r of 0.1 shifts it by −0.28.
        final class_1542 entity = new class_1542(this.field_11863, pos.field_1352, pos.field_1351, pos.field_1350, outgoing.method_7972());
        entity.method_6988();
        this.field_11863.method_8649(entity);
        self.method_60785();
    }

    @Inject(method = "loadAdditional", at = @At("HEAD"))
    private void brecherBackport$stopReplacedSong(
        final class_2487 tag,
        final class_7225.class_7874 registries,
        final CallbackInfo ci
    ) {
        if (this.field_11863 == null || !JukeboxPlaylist.enabled(this.field_11863)) {
            return;
        }
        final class_2619 self = (class_2619) (Object) this;
        // A missing RecordItem compound (tag type 10) or an unparsable stack both count as empty.
        final class_1799 incoming = tag.method_10573("RecordItem", 10)
                ? class_1799.method_57360(registries, tag.method_10562("RecordItem")).orElse(class_1799.field_8037)
                : class_1799.field_8037;
        // At HEAD the entity still holds its pre-load record. method_60755 runs only if that
        // record is non-empty and differs from the incoming one, so an empty stack arriving over a
        // held record also triggers it.
        if (!self.method_54079().method_7960() && !class_1799.method_31577(incoming, self.method_54079())) {
            // The finally block lowers the flag even if the call throws, so the flag cannot stay
            // raised.
            this.brecherBackport$playlist.advancing(true);
            try {
                self.method_60784().method_60755(this.field_11863, this.method_11010());
            } finally {
                this.brecherBackport$playlist.advancing(false);
            }
        }
    }

    @Inject(method = "loadAdditional", at = @At("TAIL"))
    private void brecherBackport$loadCursor(
            final class_2487 tag,
            final class_7225.class_7874 registries,
            final CallbackInfo ci
    ) {
        // Unlike the HEAD hook, this one has no feature check, so the state loads and
        // reconciliation is scheduled either way.
        this.brecherBackport$playlist.load(tag);
        JukeboxPlaylist.scheduleReconciliation((class_2619) (Object) this);
    }

    @Inject(method = "saveAdditional", at = @At("TAIL"))
    private void brecherBackport$saveCursor(
            final class_2487 tag,
            final class_7225.class_7874 registries,
            final CallbackInfo ci
    ) {
        this.brecherBackport$playlist.save(tag);
    }

    @Override
    public void method_11012() {
        // The extra game event and level event 1011 follow super only when a level exists and the
        // feature is enabled for it.
        super.method_11012();
        if (this.field_11863 != null && JukeboxPlaylist.enabled(this.field_11863)) {
            this.field_11863.method_43276(class_5712.field_39486, this.field_11867, class_5712.class_7397.method_43287(this.method_11010()));
            this.field_11863.method_20290(1011, this.field_11867, 0);
        }
    }
}
