/*
 * Defines a hostile mob that freezes while a nearby player watches it and, once bound to a home
 * heart block, absorbs hits instead of losing health. Each server movement tick calls
 * checkCanMove, which reads the brain's nearby-player memory, asks CreakingGaze whether each
 * player is looking, and activates or deactivates the mob. The result is stored in the synced
 * CAN_MOVE flag, which every control, the navigation tick, pushing, knockback and attacks check.
 * The synced HOME_POS, IS_ACTIVE and IS_TEARING_DOWN values drive damage redirection to the heart,
 * the tear-down death and client animations. Most behaviour first checks the creaking feature
 * toggle and falls back to base mob behaviour or silence when it is off.
 */
package net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity;

import com.mojang.serialization.Dynamic;

import java.util.List;
import java.util.Optional;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_13;
import net.minecraft.class_1309;
import net.minecraft.class_1330;
import net.minecraft.class_1333;
import net.minecraft.class_1334;
import net.minecraft.class_1335;
import net.minecraft.class_14;
import net.minecraft.class_1408;
import net.minecraft.class_1409;
import net.minecraft.class_1493;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2382;
import net.minecraft.class_2388;
import net.minecraft.class_2396;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_4095;
import net.minecraft.class_4140;
import net.minecraft.class_4209;
import net.minecraft.class_4538;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5712;
import net.minecraft.class_6862;
import net.minecraft.class_7;
import net.minecraft.class_7094;
import net.minecraft.class_7924;
import net.minecraft.class_8103;
import net.minecraft.class_9316;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingContent;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartBlock;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartBlockEntity;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingHeartState;
import net.galvalor.brecher_backport.feature.garden_awakens.creaking.CreakingPersistence;
import net.galvalor.brecher_backport.registry.ModContent;

import org.jetbrains.annotations.Nullable;

public final class Creaking extends class_1588 {
    /**
     * Tracked values synced from server to client. Their defaults are set in method_5693, and
     * HOME_POS stays empty for a creaking that is not bound to a heart.
     */
    private static final class_2940<Boolean> CAN_MOVE = class_2945.method_12791(Creaking.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_ACTIVE = class_2945.method_12791(Creaking.class, class_2943.field_13323);
    private static final class_2940<Boolean> IS_TEARING_DOWN = class_2945.method_12791(Creaking.class, class_2943.field_13323);
    private static final class_2940<Optional<class_2338>> HOME_POS = class_2945.method_12791(Creaking.class, class_2943.field_13315);
    /**
     * The attack counter gets this value on the server in method_6121, and on clients when status
     * byte 4 arrives.
     */
    private static final int ATTACK_ANIMATION_DURATION = 15;
    /**
     * Squared distance, so activation needs the watching player within 12 blocks.
     */
    private static final double ACTIVATION_RANGE_SQ = 144.0;
    /**
     * playerIsStuckInYou returns true only once the counter exceeds 4, which is the fifth
     * consecutive call that finds a player's eye inside the hitbox.
     */
    private static final int MAX_PLAYER_STUCK_COUNTER = 4;
    /**
     * Squared distance of 32 blocks from home, used by HomeNodeEvaluator.
     */
    private static final int MAX_DISTANCE_TO_HOME_SQ = 1_024;

    public static final int ATTACK_INTERVAL = 40;
    public static final float SPEED_MULTIPLIER_WHEN_IDLING = 0.3F;
    public static final int CREAKING_ORANGE = 16545810;
    public static final int CREAKING_GRAY = 6250335;
    public static final int INVULNERABILITY_ANIMATION_DURATION = 8;
    public static final int TWITCH_DEATH_DURATION = 45;
    /**
     * Item tag checked on the head slot. A player wearing such an item does not keep an already
     * active creaking frozen (see checkCanMove).
     */
    @SuppressWarnings("deprecation")
    public static final class_6862<class_1792> GAZE_DISGUISE_EQUIPMENT = class_6862.method_40092(
        class_7924.field_41197,
        class_2960.method_60656("gaze_disguise_equipment")
    );

    /**
     * Client animation states. setupAnimationStates starts or stops them each client tick from the
     * counters and the tearing-down flag.
     */
    public final class_7094 attackAnimationState = new class_7094();
    public final class_7094 invulnerabilityAnimationState = new class_7094();
    public final class_7094 deathAnimationState = new class_7094();

    /**
     * Both counters count down once per movement tick on both sides. A positive invulnerability
     * counter also makes method_5643 reject damage.
     */
    private int attackAnimationRemainingTicks;
    private int invulnerabilityAnimationRemainingTicks;
    /**
     * Client-only eye flicker state. checkEyeBlink toggles it against the counter field_6213.
     */
    private boolean eyesGlowing;
    private int nextFlickerTime;
    private int playerStuckCounter;
    /**
     * Payload kept from load so it can be written back on save. It starts as VersionedTag.fresh(1)
     * until method_5749 replaces it.
     */
    private VersionedTag.Payload persistencePayload = VersionedTag.fresh(1);

    /**
     * Installs controls that do nothing while the creaking is frozen. The navigation flag and
     * field_6194 are set after super so they override the base values.
     */
    public Creaking(class_1299<? extends Creaking> type, class_1937 level) {
        super(type, level);
        this.field_6206 = new CreakingLookControl(this);
        this.field_6207 = new CreakingMoveControl(this);
        this.field_6204 = new CreakingJumpControl(this);
        if (this.method_5942() instanceof class_1409 navigation) {
            navigation.method_6354(true);
        }
        this.field_6194 = 0;
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1588.method_26918()
            .method_26868(class_5134.field_23716, 1.0)
            .method_26868(class_5134.field_23719, 0.4000000059604645)
            .method_26868(class_5134.field_23721, 3.0)
            .method_26868(class_5134.field_23717, 32.0)
            .method_26868(class_5134.field_47761, 1.0625);
    }

    /**
     * Binds the creaking to a heart and sets path penalties: three node types get 8.0 and two get
     * 0.0. Load also calls this whenever a home is found.
     */
    public void setTransient(class_2338 home) {
        this.setHomePos(home);
        this.method_5941(class_7.field_17, 8.0F);
        this.method_5941(class_7.field_33534, 8.0F);
        this.method_5941(class_7.field_14, 8.0F);
        this.method_5941(class_7.field_3, 0.0F);
        this.method_5941(class_7.field_9, 0.0F);
    }

    /**
     * True exactly when HOME_POS holds a position. Damage, sounds, death handling and the
     * overrides of method_5753 and method_5822 branch on it.
     */
    public boolean isHeartBound() {
        return this.getHomePos() != null;
    }

    @Override
    protected class_1330 method_5963() {
        return new CreakingBodyRotationControl(this);
    }

    @Override
    protected class_4095.class_5303<Creaking> method_28306() {
        return CreakingAi.brainProvider();
    }

    @Override
    protected class_4095<?> method_18867(Dynamic<?> dynamic) {
        // Rebuilds the brain from saved data using the same provider as method_28306, then hands
        // it to CreakingAi to install its activities.
        return CreakingAi.makeBrain(this, this.method_28306().method_28335(dynamic));
    }

    @Override
    public class_4095<Creaking> method_18868() {
        // The cast relies on method_18867 having built this entity's brain.
        return (class_4095<Creaking>) super.method_18868();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // A fresh creaking may move, is inactive, is not tearing down and has no home.
        builder.method_56912(CAN_MOVE, true);
        builder.method_56912(IS_ACTIVE, false);
        builder.method_56912(IS_TEARING_DOWN, false);
        builder.method_56912(HOME_POS, Optional.empty());
    }

    public boolean canMove() {
        return this.field_6011.method_12789(CAN_MOVE);
    }

    @Override
    public boolean method_6121(class_1297 target) {
        // A frozen creaking never attacks. On an attack the server starts the timer and broadcasts
        // status byte 4, so clients start the same animation and play the attack sound.
        if (featureEnabled() && this.canMove() && target instanceof class_1309) {
            this.attackAnimationRemainingTicks = ATTACK_ANIMATION_DURATION;
            this.method_37908().method_8421(this, (byte) 4);
            return super.method_6121(target);
        }
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float damage) {
        class_2338 home = this.getHomePos();
        // A disabled feature, an unbound creaking and damage tagged field_42242 all take the
        // normal path. Every other hit is handled below and never lowers health.
        if (!featureEnabled() || home == null || source.method_48789(class_8103.field_42242)) {
            return super.method_5643(source, damage);
        }
        // Hits are rejected if the entity is invulnerable to the source, during the 8-tick window,
        // or when it is already dead.
        if (this.method_5679(source) || this.invulnerabilityAnimationRemainingTicks > 0 || this.method_29504()) {
            return false;
        }

        // Blame is recorded before the next check, so attacker and player data are set even when
        // that check rejects the hit.
        class_1657 responsiblePlayer = this.blameSourceForDamage(source);
        class_1297 directEntity = source.method_5526();
        // Only hits delivered directly by a living entity or a projectile, or traced back to a
        // player, count. Any other source makes the method return false.
        if (!(directEntity instanceof class_1309) && !(directEntity instanceof class_1676) && responsiblePlayer == null) {
            return false;
        }

        // A counted hit starts the invulnerability window, sends status byte 66 to clients and
        // emits a game event.
        this.invulnerabilityAnimationRemainingTicks = INVULNERABILITY_ANIMATION_DURATION;
        this.method_37908().method_8421(this, (byte) 66);
        this.method_32876(class_5712.field_45148);
        // Only a heart at home that still lists this creaking as its protector reacts. It is
        // notified only when a player is to blame. The method returns true although no health is
        // removed.
        if (this.method_37908().method_8321(home) instanceof CreakingHeartBlockEntity heart && heart.isProtector(this)) {
            if (responsiblePlayer != null) {
                heart.creakingHurt();
            }
            this.method_6013(source);
        }
        return true;
    }

    /**
     * Records the causing living entity as attacker, unless the source carries the field_42254
     * tag, and returns the player held responsible. That is the causing player, or the player
     * owner of a tamed wolf. It returns null for untamed wolves and every other cause.
     */
    @Nullable
    public class_1657 blameSourceForDamage(class_1282 source) {
        class_1297 causingEntity = source.method_5529();
        if (causingEntity instanceof class_1309 living && !source.method_48789(class_8103.field_42254)) {
            this.method_6015(living);
        }
        if (causingEntity instanceof class_1657 player) {
            this.method_29505(player);
            return player;
        }
        if (causingEntity instanceof class_1493 wolf && wolf.method_6181()) {
            // A tamed wolf whose owner is not a player passes null to method_29505 and returns
            // null.
            class_1657 owner = wolf.method_35057() instanceof class_1657 ownerPlayer ? ownerPlayer : null;
            this.method_29505(owner);
            return owner;
        }
        return null;
    }

    @Override
    public boolean method_5810() {
        // A frozen creaking reports false here, and ignores added velocity and knockback in the
        // two methods below.
        return featureEnabled() && super.method_5810() && this.canMove();
    }

    @Override
    public void method_5762(double x, double y, double z) {
        if (featureEnabled() && this.canMove()) {
            super.method_5762(x, y, z);
        }
    }

    @Override
    public void method_6005(double power, double x, double z) {
        if (featureEnabled() && this.canMove()) {
            super.method_6005(power, x, z);
        }
    }

    @Override
    protected void method_5958() {
        // With the feature off, the mob stays frozen and inactive every tick. It forgets the
        // memory that activate sets, stops navigating and skips the brain tick.
        if (!featureEnabled()) {
            this.setCanMove(false);
            this.setIsActive(false);
            this.method_18868().method_18875(class_4140.field_22355);
            this.method_5942().method_6340();
            this.method_55695();
            return;
        }
        // The brain ticks inside a profiler section. CreakingAi.updateActivity runs afterwards, so
        // it sees this tick's memories.
        this.method_37908().method_16107().method_15396("creakingBrain");
        this.method_18868().method_19542((class_3218)this.method_37908(), this);
        this.method_37908().method_16107().method_15407();
        CreakingAi.updateActivity(this);
    }

    @Override
    public void method_6007() {
        if (this.invulnerabilityAnimationRemainingTicks > 0) {
            this.invulnerabilityAnimationRemainingTicks--;
        }
        if (this.attackAnimationRemainingTicks > 0) {
            this.attackAnimationRemainingTicks--;
        }

        // Only the server decides movement, and clients learn the result through CAN_MOVE. On a
        // change it emits a game event, plays sound 10 when unfreezing or 5 when freezing, and
        // calls method_55695 when freezing.
        if (!this.method_37908().method_8608()) {
            boolean nowCanMove = featureEnabled() && this.checkCanMove();
            boolean previouslyCanMove = this.canMove();
            if (featureEnabled() && nowCanMove != previouslyCanMove) {
                this.method_32876(class_5712.field_45148);
                this.method_56078(sound(nowCanMove ? 10 : 5));
                if (!nowCanMove) {
                    this.method_55695();
                }
            }
            // Written every tick, even when unchanged, so turning the feature off forces false.
            this.setCanMove(nowCanMove);
        }
        super.method_6007();
    }

    @Override
    public void method_5773() {
        if (!this.method_37908().method_8608() && featureEnabled()) {
            class_2338 home = this.getHomePos();
            if (home != null) {
                // A heart-bound creaking whose home block is no longer a heart protecting it gets
                // zero health, so it dies through the normal tick.
                boolean protectedByHeart = this.method_37908().method_8321(home) instanceof CreakingHeartBlockEntity heart
                    && heart.isProtector(this);
                if (!protectedByHeart) {
                    this.method_6033(0.0F);
                }
            }
        }
        super.method_5773();
        // On the client, animations follow the counters and the eyes flicker, or every animation
        // stops when the feature is off.
        if (this.method_37908().method_8608()) {
            if (featureEnabled()) {
                this.setupAnimationStates();
                this.checkEyeBlink();
            } else {
                this.stopAnimationStates();
            }
        }
    }

    @Override
    protected void method_6108() {
        // Only a heart-bound creaking flagged by setTearingDown skips the base death handling. Its
        // counter climbs, and because the test is strictly greater than 45, the server calls
        // tearDown on the 46th tick. The method_31481 check stops repeat calls once the entity is
        // removed.
        if (!featureEnabled() || !this.isHeartBound() || !this.isTearingDown()) {
            super.method_6108();
            return;
        }
        this.field_6213++;
        if (!this.method_37908().method_8608() && this.field_6213 > TWITCH_DEATH_DURATION && !this.method_31481()) {
            this.tearDown();
        }
    }

    @Override
    protected void method_48565(float distance) {
        // Limb speed is the distance times 25, capped at 3.0. For example, a 0.05-block step gives
        // 1.25, and anything from 0.12 up gives 3.0.
        this.field_42108.method_48568(Math.min(distance * 25.0F, 3.0F), 0.4F);
    }

    private void setupAnimationStates() {
        // method_45317 starts or stops each state from its condition and uses the age field_6012
        // as the start time.
        this.attackAnimationState.method_45317(this.attackAnimationRemainingTicks > 0, this.field_6012);
        this.invulnerabilityAnimationState.method_45317(this.invulnerabilityAnimationRemainingTicks > 0, this.field_6012);
        this.deathAnimationState.method_45317(this.isTearingDown(), this.field_6012);
    }

    private void stopAnimationStates() {
        this.attackAnimationState.method_41325();
        this.invulnerabilityAnimationState.method_41325();
        this.deathAnimationState.method_41325();
    }

    /**
     * Spawns crumble particles at the box centre, spread over 30% of each box dimension: 100 use
     * the wood block state and 10 the awake heart state. It then plays the death sound. Removal
     * happens even with the feature off; only the effects are skipped.
     */
    public void tearDown() {
        if (featureEnabled() && this.method_37908() instanceof class_3218 serverLevel) {
            class_238 box = this.method_5829();
            class_243 center = box.method_1005();
            double xSpread = box.method_17939() * 0.3;
            double ySpread = box.method_17940() * 0.3;
            double zSpread = box.method_17941() * 0.3;
            serverLevel.method_14199(new class_2388(blockCrumbleType(),
                ModContent.PALE_OAK_WOOD.get().method_9564()),
                center.field_1352, center.field_1351, center.field_1350,
                100, xSpread, ySpread, zSpread, 0.0);
            serverLevel.method_14199(new class_2388(blockCrumbleType(),
                CreakingContent.HEART_BLOCK.get().method_9564().method_11657(CreakingHeartBlock.STATE, CreakingHeartState.AWAKE)),
                center.field_1352, center.field_1351, center.field_1350,
                10, xSpread, ySpread, zSpread, 0.0);
        }
        if (featureEnabled()) {
            this.method_56078(this.method_6002());
        }
        this.method_5650(class_1297.class_5529.field_26999);
    }

    /**
     * Blame is assigned first, so attacker data is set before method_6078 runs, and sound 9 plays
     * after it.
     */
    public void creakingDeathEffects(class_1282 source) {
        this.blameSourceForDamage(source);
        this.method_6078(source);
        if (featureEnabled()) {
            this.method_56078(sound(9));
        }
    }

    @Override
    public void method_5711(byte event) {
        // Client side of the status bytes sent by method_5643 (66) and method_6121 (4). Restarting
        // the matching counter lets setupAnimationStates start the animation; any other byte goes
        // to the base class.
        if (event == 66) {
            this.invulnerabilityAnimationRemainingTicks = INVULNERABILITY_ANIMATION_DURATION;
            if (featureEnabled()) {
                this.method_6013(this.method_48923().method_48830());
            }
        } else if (event == 4) {
            this.attackAnimationRemainingTicks = ATTACK_ANIMATION_DURATION;
            if (featureEnabled()) {
                this.method_59928();
            }
        } else {
            super.method_5711(event);
        }
    }

    @Override
    public boolean method_5753() {
        // Precedence makes this (enabled and bound) or super, so a bound creaking with the feature
        // on always returns true.
        return featureEnabled() && this.isHeartBound() || super.method_5753();
    }

    @Override
    public boolean method_5822(boolean ignorePassenger) {
        // The reverse case: a bound creaking with the feature on always returns false here.
        return (!featureEnabled() || !this.isHeartBound()) && super.method_5822(ignorePassenger);
    }

    @Override
    protected class_1408 method_5965(class_1937 level) {
        return new CreakingPathNavigation(this, level);
    }

    /**
     * Counts consecutive calls in which a remembered nearby player's eye position lies inside this
     * hitbox. A call without such a player resets the counter. Counts 1 to 4 return false, and the
     * fifth consecutive call returns true.
     */
    public boolean playerIsStuckInYou() {
        if (!featureEnabled()) {
            this.playerStuckCounter = 0;
            return false;
        }
        List<class_1657> players = this.method_18868().method_18904(class_4140.field_18443).orElse(List.of());
        if (players.isEmpty()) {
            this.playerStuckCounter = 0;
            return false;
        }

        class_238 ownBox = this.method_5829();
        for (class_1657 player : players) {
            if (ownBox.method_1006(player.method_33571())) {
                this.playerStuckCounter++;
                return this.playerStuckCounter > MAX_PLAYER_STUCK_COUNTER;
            }
        }
        this.playerStuckCounter = 0;
        return false;
    }

    @Override
    public void method_5749(class_2487 tag) {
        // Base data loads first. The mod payload is then kept for saving, and a found home
        // re-binds the creaking through setTransient, which restores its path penalties.
        super.method_5749(tag);
        CreakingPersistence.Loaded loaded = CreakingPersistence.read(tag);
        this.persistencePayload = loaded.payload();
        homeForLoad(tag, loaded)
            .ifPresent(this::setTransient);
    }

    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Writes the kept payload with the current home, or an empty home when unbound.
        CreakingPersistence.write(tag, this.persistencePayload, Optional.ofNullable(this.getHomePos()));
    }

    // Without the mod's own compound tag, the home may still come from vanilla-format data.
    static Optional<class_2338> homeForLoad(class_2487 root, CreakingPersistence.Loaded loaded) {
        // When the mod's compound is present (type 10), its home wins even when empty. The vanilla
        // import is consulted only when that compound is absent and no home was loaded.
        return root.method_10573("brecher_backport", 10)
            ? loaded.home()
            : loaded.home().or(() -> CreakingPersistence.readVanillaImport(root));
    }

    public void setHomePos(class_2338 home) {
        // method_10062 stores an immutable copy, so later changes to a mutable position that was
        // passed in do not move the home.
        this.field_6011.method_12778(HOME_POS, Optional.of(home.method_10062()));
    }

    @Nullable
    public class_2338 getHomePos() {
        return this.field_6011.method_12789(HOME_POS).orElse(null);
    }

    public void setTearingDown() {
        this.field_6011.method_12778(IS_TEARING_DOWN, true);
    }

    public boolean isTearingDown() {
        return this.field_6011.method_12789(IS_TEARING_DOWN);
    }

    public boolean hasGlowingEyes() {
        return this.eyesGlowing;
    }

    /**
     * Each time field_6213 passes nextFlickerTime, eyesGlowing flips. A glowing phase schedules
     * the next flip 2 to 8 ticks later; a dark phase schedules it field_6213/4 to field_6213/2
     * later, for example 10 to 20 at 40. While field_6213 stays zero, the test never passes.
     */
    public void checkEyeBlink() {
        if (this.field_6213 > this.nextFlickerTime) {
            this.nextFlickerTime = this.field_6213
                + this.method_59922().method_39332(this.eyesGlowing ? 2 : this.field_6213 / 4, this.eyesGlowing ? 8 : this.field_6213 / 2);
            this.eyesGlowing = !this.eyesGlowing;
        }
    }

    public void playSpawnSound() {
        if (featureEnabled()) {
            this.method_56078(sound(6));
        }
    }

    protected void method_59928() {
        if (featureEnabled()) {
            this.method_56078(sound(2));
        }
    }

    @Nullable
    @Override
    protected class_3414 method_5994() {
        // The ambient sound plays only while inactive; null means silence.
        return featureEnabled() && !this.isActive() ? sound(1) : null;
    }

    @Nullable
    @Override
    protected class_3414 method_6011(class_1282 source) {
        return featureEnabled() && this.isHeartBound() ? sound(8) : super.method_6011(source);
    }

    @Nullable
    @Override
    protected class_3414 method_6002() {
        return featureEnabled() ? sound(4) : super.method_6002();
    }

    @Override
    protected void method_5712(class_2338 pos, class_2680 state) {
        if (featureEnabled()) {
            // Steps are quiet, at volume 0.15, and the base step sound never plays.
            this.method_5783(sound(7), 0.15F, 1.0F);
        }
    }

    @Nullable
    @Override
    public class_1309 method_5968() {
        return this.method_59664();
    }

    @Override
    protected void method_18409() {
        super.method_18409();
        class_4209.method_19774(this);
    }

    /**
     * Decides whether the creaking may move this tick and updates activation as it goes. With no
     * remembered players, it deactivates if active and may move. A player counts only if
     * method_18395 accepts them and method_5722 does not exclude them.
     */
    public boolean checkCanMove() {
        if (!featureEnabled()) {
            return false;
        }
        List<class_1657> players = this.method_18868().method_18904(class_4140.field_18443).orElse(List.of());
        boolean active = this.isActive();

        if (players.isEmpty()) {
            if (active) {
                this.deactivate();
            }
            return true;
        }

        boolean hasPotentialTarget = false;
        for (class_1657 player : players) {
            if (!this.method_18395(player) || this.method_5722(player)) {
                continue;
            }
            hasPotentialTarget = true;
            // An active creaking ignores disguised players, so they cannot keep it frozen. They
            // still count as a potential target, though, which prevents deactivation.
            if (active && CreakingGaze.isDisguised(player)) {
                continue;
            }
            // The gaze test uses cone size 0.5 without distance adjustment and tries three
            // heights: the eye y, y plus half of method_55693, and the midpoint of eye and y.
            if (!CreakingGaze.isLookingAt(this, player, 0.5, false, true,
                this.method_23320(), this.method_23318() + 0.5 * this.method_55693(), (this.method_23320() + this.method_23318()) / 2.0)) {
                continue;
            }

            // An active creaking freezes on the first watcher. An inactive one activates and
            // freezes only if the watcher is within 12 blocks; otherwise the scan continues and
            // may end with the creaking free to move.
            if (active) {
                return false;
            }
            if (player.method_5858(this) < ACTIVATION_RANGE_SQ) {
                this.activate(player);
                return false;
            }
        }

        // Active with no potential target left, for example when every player failed the checks
        // above, it deactivates but may still move.
        if (!hasPotentialTarget && active) {
            this.deactivate();
        }
        return true;
    }

    /**
     * Stores the player in the brain memory that deactivate clears, then emits an event and plays
     * sound 0. Does nothing with the feature off.
     */
    public void activate(class_1657 player) {
        if (!featureEnabled()) {
            return;
        }
        this.method_18868().method_18878(class_4140.field_22355, player);
        this.method_32876(class_5712.field_45148);
        this.method_56078(sound(0));
        this.setIsActive(true);
    }

    /**
     * The memory is cleared even when inactive, but the event and sound 3 fire only on a real
     * change from active.
     */
    public void deactivate() {
        this.method_18868().method_18875(class_4140.field_22355);
        if (featureEnabled() && this.isActive()) {
            this.method_32876(class_5712.field_45148);
            this.method_56078(sound(3));
        }
        this.setIsActive(false);
    }

    @Override
    public float method_6144(class_2338 pos, class_4538 level) {
        // Every position scores 0.0, so this score prefers no position over another.
        return 0.0F;
    }

    private void setCanMove(boolean canMove) {
        this.field_6011.method_12778(CAN_MOVE, canMove);
    }

    public void setIsActive(boolean active) {
        this.field_6011.method_12778(IS_ACTIVE, active);
    }

    public boolean isActive() {
        return this.field_6011.method_12789(IS_ACTIVE);
    }

    /**
     * Queried on every use rather than cached, so a toggle takes effect on the next call.
     */
    private static boolean featureEnabled() {
        return FeatureStateAccess.effective().isEnabled("creaking");
    }

    /**
     * Looks up an entry in the mod's creaking sound list by index and resolves it through its
     * supplier at call time.
     */
    private static class_3414 sound(int index) {
        return CreakingContent.ENTITY_SOUNDS.get(index).get();
    }

    @SuppressWarnings("unchecked")
    private static class_2396<class_2388> blockCrumbleType() {
        return (class_2396<class_2388>) CreakingContent.BLOCK_CRUMBLE.get();
    }

    /**
     * This control and the four below run their base tick only while CAN_MOVE is set, so a frozen
     * creaking neither turns nor moves.
     */
    private final class CreakingBodyRotationControl extends class_1330 {
        private CreakingBodyRotationControl(Creaking creaking) {
            super(creaking);
        }

        @Override
        public void method_6224() {
            if (Creaking.this.canMove()) {
                super.method_6224();
            }
        }
    }

    private final class CreakingJumpControl extends class_1334 {
        private CreakingJumpControl(Creaking creaking) {
            super(creaking);
        }

        @Override
        public void method_6234() {
            if (Creaking.this.canMove()) {
                super.method_6234();
            } else {
                // While frozen, the jumping flag is cleared rather than left as it was.
                Creaking.this.method_6100(false);
            }
        }
    }

    private final class CreakingLookControl extends class_1333 {
        private CreakingLookControl(Creaking creaking) {
            super(creaking);
        }

        @Override
        public void method_6231() {
            if (Creaking.this.canMove()) {
                super.method_6231();
            }
        }
    }

    private final class CreakingMoveControl extends class_1335 {
        private CreakingMoveControl(Creaking creaking) {
            super(creaking);
        }

        @Override
        public void method_6240() {
            if (Creaking.this.canMove()) {
                super.method_6240();
            }
        }
    }

    private final class CreakingPathNavigation extends class_1409 {
        private CreakingPathNavigation(Creaking mob, class_1937 level) {
            super(mob, level);
        }

        @Override
        public void method_6360() {
            if (Creaking.this.canMove()) {
                super.method_6360();
            }
        }

        @Override
        protected class_13 method_6336(int maxVisitedNodes) {
            // Every path this navigation builds uses a new HomeNodeEvaluator, so the home range
            // applies to all pathfinding. method_15(true) is set before the pathfinder is built.
            this.field_6678 = new HomeNodeEvaluator();
            this.field_6678.method_15(true);
            return new class_13(this.field_6678, maxVisitedNodes);
        }
    }

    // Blocks path nodes that lead further away once the creaking is beyond its home range.
    private final class HomeNodeEvaluator extends class_14 {
        @Override
        public class_7 method_17(class_9316 context, int x, int y, int z) {
            class_2338 home = Creaking.this.getHomePos();
            if (home == null) {
                return super.method_17(context, x, y, z);
            }
            double homeDistance = home.method_10262(new class_2382(x, y, z));
            // A node gets field_22 only when it is over 32 blocks from home and no closer to home
            // than the context position. For example, at 40 blocks out, a node 41 blocks away gets
            // field_22 but one 39 blocks away is allowed, so a creaking that has strayed can still
            // walk back.
            return homeDistance > MAX_DISTANCE_TO_HOME_SQ && homeDistance >= home.method_10262(context.method_57624())
                ? class_7.field_22
                : super.method_17(context, x, y, z);
        }
    }
}
