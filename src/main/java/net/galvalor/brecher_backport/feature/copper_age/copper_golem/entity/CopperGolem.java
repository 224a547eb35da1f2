/*
 * Implements a golem entity whose weather stage, action state and antenna item live in synced
 * data. The entity is driven by a brain from CopperGolemAi and is checked against the copper_golem
 * feature flag at many entry points. On the server, method_5773 advances weathering: an unset
 * deadline is first scheduled 504000 to 552000 ticks ahead, each elapsed deadline moves one stage
 * forward, and at the last stage the golem may randomly become a statue block, while the waxed
 * sentinel halts all of it. Player items, lightning and the static reviveFromStatue path move the
 * stage back or recreate the golem from a statue. Saving and loading go through
 * CopperGolemPersistence, and loading resets the per-action fields to idle.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import com.mojang.serialization.Dynamic;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1266;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1315;
import net.minecraft.class_1409;
import net.minecraft.class_1427;
import net.minecraft.class_1538;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1928;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2769;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3489;
import net.minecraft.class_3730;
import net.minecraft.class_4095;
import net.minecraft.class_4215;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5147;
import net.minecraft.class_5425;
import net.minecraft.class_5712;
import net.minecraft.class_5955;
import net.minecraft.class_7;
import net.minecraft.class_7094;
import net.galvalor.brecher_backport.content.persistence.VersionedTag;
import net.galvalor.brecher_backport.feature.FeatureStateAccess;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain.CopperGolemBrainContent;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlock;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueBlockEntity;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem_statue.CopperGolemStatueContent;

import org.jetbrains.annotations.Nullable;

/**
 * nextWeatheringTick holds either a game time or one of two sentinels: IGNORE while waxed, and
 * UNSET until updateWeathering schedules it. It is set to 0 once the last stage is reached.
 */
@SuppressWarnings({"removal", "deprecation"})
public class CopperGolem extends class_1427 implements class_5147 {
    // Sentinel values for nextWeatheringTick: waxed, and not yet scheduled.
    static final long IGNORE_WEATHERING_TICK = -2L;
    static final long UNSET_WEATHERING_TICK = -1L;
    // Inclusive bounds of the random gap between weathering steps; randomWeatheringInterval draws
    // n from method_43048(48001), giving 504000 + n, so 504000 to 552000 ticks.
    static final int WEATHERING_TICK_FROM = 504000;
    static final int WEATHERING_TICK_TO = 552000;
    // Statue chance per updateWeathering call at the final stage; the random draw must be <= this
    // value.
    static final float TURN_TO_STATUE_CHANCE = 0.0058F;

    // DATA_WEATHER_STATE stores the stage's ordinal and DATA_ACTION_STATE a CopperGolemState id;
    // getWeatherState decodes the ordinal through weatherById's range check.
    private static final class_2940<Integer> DATA_WEATHER_STATE = class_2945.method_12791(CopperGolem.class, class_2943.field_13327);
    private static final class_2940<Integer> DATA_ACTION_STATE = class_2945.method_12791(CopperGolem.class, class_2943.field_13327);
    private static final class_2940<class_1799> DATA_ANTENNA = class_2945.method_12791(CopperGolem.class, class_2943.field_13322);

    // Container position the golem currently holds open; resetTransientState clears it on load.
    @Nullable private class_2338 openedChestPos;
    // Bolt already counted by method_5800, so repeated calls for the same lightning bolt move the
    // stage back only once.
    @Nullable private UUID lastLightningBoltUuid;
    private long nextWeatheringTick = UNSET_WEATHERING_TICK;
    // Age at which the client idle animation should next start; 0 means none is scheduled.
    private int idleAnimationStartTick;
    // Payload kept from the last load so method_5652 writes it back; a newly created golem starts
    // from VersionedTag.fresh(1).
    private VersionedTag.Payload persistencePayload = VersionedTag.fresh(1);
    private final class_7094 idleAnimationState = new class_7094();
    private final class_7094 interactionGetItemAnimationState = new class_7094();
    private final class_7094 interactionGetNoItemAnimationState = new class_7094();
    private final class_7094 interactionDropItemAnimationState = new class_7094();
    private final class_7094 interactionDropNoItemAnimationState = new class_7094();

    // Besides the navigation and path-penalty setup, seeds the transport cooldown memory with 60
    // plus method_43048(40) from the entity's random source.
    public CopperGolem(class_1299<? extends CopperGolem> entityType, class_1937 level) {
        super(entityType, level);
        if (method_5942() instanceof class_1409 ground) ground.method_6363(true);
        method_5971();
        method_5941(class_7.field_9, 16.0F);
        method_5941(class_7.field_5, 16.0F);
        method_5941(class_7.field_3, -1.0F);
        method_18868().method_18878(CopperGolemBrainContent.transportItemsCooldownTicks(),
                method_59922().method_43048(40) + 60);
    }

    // Attribute builder starting from class_1308.method_26828 with four attribute values
    // overridden.
    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23719, 0.2F)
                .method_26868(class_5134.field_47761, 1.0D)
                .method_26868(class_5134.field_23717, 48.0D)
                .method_26868(class_5134.field_23716, 12.0D);
    }

    protected class_4095.class_5303<CopperGolem> method_28306() {
        return CopperGolemAi.brainProvider();
    }

    // Decodes the saved brain with CopperGolemAi's provider, then hands it to
    // CopperGolemAi.makeBrain.
    protected class_4095<?> method_18867(Dynamic<?> dynamic) {
        return CopperGolemAi.makeBrain(this.method_28306().method_28335(dynamic));
    }

    // Narrows the return type so brain calls here need no cast.
    @Override public class_4095<CopperGolem> method_18868() { return (class_4095<CopperGolem>) super.method_18868(); }

    // Defaults for the three synced entries: stage field_28704 by ordinal, the IDLE action and an
    // empty antenna.
    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_WEATHER_STATE, class_5955.class_5811.field_28704.ordinal());
        builder.method_56912(DATA_ACTION_STATE, CopperGolemState.IDLE.id());
        builder.method_56912(DATA_ANTENNA, class_1799.field_8037);
    }

    public CopperGolemState getState() {
        return CopperGolemState.byId(this.field_6011.method_12789(DATA_ACTION_STATE));
    }

    public void setState(CopperGolemState state) {
        this.field_6011.method_12778(DATA_ACTION_STATE, state.id());
    }

    public class_5955.class_5811 getWeatherState() {
        return weatherById(this.field_6011.method_12789(DATA_WEATHER_STATE));
    }

    public void setWeatherState(class_5955.class_5811 state) {
        this.field_6011.method_12778(DATA_WEATHER_STATE, state.ordinal());
    }

    public class_1799 getAntennaItem() {
        return this.field_6011.method_12789(DATA_ANTENNA);
    }

    // Stores method_7972 of the stack rather than the caller's instance.
    public void setAntennaItem(class_1799 stack) {
        this.field_6011.method_12778(DATA_ANTENNA, stack.method_7972());
    }

    // True only with the feature on and an empty antenna slot; acceptPoppy checks this, so an
    // existing antenna item is never replaced.
    public boolean canAcceptPoppy() {
        return featureEnabled() && this.getAntennaItem().method_7960();
    }

    public void acceptPoppy() {
        if (this.canAcceptPoppy()) {
            this.setAntennaItem(class_1802.field_8880.method_7854());
        }
    }

    public void setOpenedChestPos(class_2338 pos) { this.openedChestPos = pos.method_10062(); }

    public void clearOpenedChestPos() { this.openedChestPos = null; }

    @Nullable public class_2338 getOpenedChestPos() { return this.openedChestPos; }

    /** The containers this golem holds open: the recorded chest, or none. */
    public Collection<class_2338> openedContainers() { return this.openedChestPos == null ? List.of() : List.of(this.openedChestPos); }

    /** Waxing parks the weathering deadline on the waxed sentinel; only an axe clears it. */
    public boolean isWaxed() { return this.nextWeatheringTick == IGNORE_WEATHERING_TICK; }

    public class_7094 getIdleAnimationState() { return this.idleAnimationState; }

    public class_7094 getInteractionGetItemAnimationState() { return this.interactionGetItemAnimationState; }

    public class_7094 getInteractionGetNoItemAnimationState() { return this.interactionGetNoItemAnimationState; }

    public class_7094 getInteractionDropItemAnimationState() { return this.interactionDropItemAnimationState; }

    public class_7094 getInteractionDropNoItemAnimationState() { return this.interactionDropNoItemAnimationState; }

    // Writes the superclass data first, then the stage, the raw deadline (sentinels included), the
    // antenna and method_6047's item, along with the payload from the last load.
    @Override
    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        CopperGolemPersistence.write(tag, method_56673(), persistencePayload, new CopperGolemPersistence.State(
                this.getWeatherState(), this.nextWeatheringTick, this.getAntennaItem(),
                this.method_6047()));
    }

    // Restores what method_5652 wrote. The carried item goes into slot field_6173, and
    // method_25939 is applied to that slot only when the item is non-empty. Action state and the
    // open container are not saved, so resetTransientState returns the golem to idle.
    @Override
    public void method_5749(class_2487 tag) {
        super.method_5749(tag);
        CopperGolemPersistence.Loaded loaded = CopperGolemPersistence.read(tag, method_56673());
        this.persistencePayload = loaded.payload();
        CopperGolemPersistence.State state = loaded.state();
        this.setWeatherState(state.weather());
        this.nextWeatheringTick = state.nextWeatheringTick();
        this.setAntennaItem(state.antenna());
        this.method_5673(class_1304.field_6173, state.carriedItem());
        if (!state.carriedItem().method_7960()) this.method_25939(class_1304.field_6173);
        this.resetTransientState();
    }

    // Clears state that only holds during an action or a lightning strike; the idle animation
    // schedule also starts over.
    private void resetTransientState() {
        this.setState(CopperGolemState.IDLE);
        this.clearOpenedChestPos();
        this.lastLightningBoltUuid = null;
        this.idleAnimationStartTick = 0;
    }

    // With the feature on, ticks the brain and then CopperGolemAi.updateActivity, each inside a
    // section pushed with method_15396 and popped with method_15407. With it off, forces IDLE,
    // closes any open container and calls method_6340 on the navigation. The superclass call runs
    // after either branch.
    @Override
    protected void method_5958() {
        if (featureEnabled()) {
            this.method_37908().method_16107().method_15396("copperGolemBrain");
            this.method_18868().method_19542((class_3218) this.method_37908(), this);
            this.method_37908().method_16107().method_15407();
            this.method_37908().method_16107().method_15396("copperGolemActivityUpdate");
            CopperGolemAi.updateActivity(this);
            this.method_37908().method_16107().method_15407();
        } else {
            this.setState(CopperGolemState.IDLE);
            CopperGolemAi.closeOpenedContainer(this);
            this.method_5942().method_6340();
        }
        super.method_5958();
    }

    // After the superclass call, the branch where method_8608 is true drives the animation states,
    // stopping them all when the feature is off or method_5987 holds. The other branch advances
    // weathering with method_8510 as the game time.
    @Override
    public void method_5773() {
        super.method_5773();
        if (this.method_37908().method_8608()) {
            if (!featureEnabled() || this.method_5987()) this.stopAnimationStates();
            else this.setupAnimationStates();
        } else if (featureEnabled()) {
            this.updateWeathering((class_3218) this.method_37908(), this.method_37908().method_8510());
        }
    }

    // The order of checks matters. An empty hand takes back the carried item even when the feature
    // is off. Next comes field_8868 on a shearable antenna. Past that point only the server
    // handles the wax item field_20414 and the axe tag field_42612. An axe on a waxed golem only
    // unwaxes it; a second use then scrapes a stage.
    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        class_1799 held = player.method_5998(hand);
        if (held.method_7960() && !this.method_6047().method_7960()) {
            // Drops a method_7972 of the carried item toward the player's position, then empties
            // slot field_5808.
            class_4215.method_19949(this, this.method_6047().method_7972(), player.method_19538());
            this.method_6122(class_1268.field_5808, class_1799.field_8037);
            return class_1269.method_29236(this.method_37908().method_8608());
        }
        // Feature off: everything after the item return falls back to the superclass.
        if (!featureEnabled()) return super.method_5992(player, hand);
        // The shearing side effects run only on the server, but both sides return the same
        // side-dependent result.
        if (held.method_31574(class_1802.field_8868) && this.method_27072()) {
            if (!this.method_37908().method_8608()) {
                this.method_6636(class_3419.field_15248);
                this.method_32875(class_5712.field_28730, player);
                held.method_7970(1, player, class_1309.method_56079(hand));
            }
            return class_1269.method_29236(this.method_37908().method_8608());
        }
        // The client stops here with field_5811; the remaining branches change server-only state.
        if (this.method_37908().method_8608()) return class_1269.field_5811;
        // Skipped when already waxed, so a second wax item is not consumed. The sentinel makes
        // updateWeathering return at once.
        if (held.method_31574(class_1802.field_20414) && this.nextWeatheringTick != IGNORE_WEATHERING_TICK) {
            this.method_37908().method_43129(null, this, class_3417.field_29543, class_3419.field_15245, 1.0F, 1.0F);
            this.method_37908().method_8444(player, 3003, this.method_24515(), 0);
            this.nextWeatheringTick = IGNORE_WEATHERING_TICK;
            held.method_57008(1, player);
            return class_1269.field_21466;
        }
        if (held.method_31573(class_3489.field_42612) && this.nextWeatheringTick == IGNORE_WEATHERING_TICK) {
            this.method_37908().method_43129(null, this, class_3417.field_29541, this.method_5634(), 1.0F, 1.0F);
            this.method_37908().method_8444(player, 3004, this.method_24515(), 0);
            // Resets to UNSET rather than keeping a stale time, so the next update schedules a
            // fresh interval.
            this.nextWeatheringTick = UNSET_WEATHERING_TICK;
            held.method_7970(1, player, class_1309.method_56079(hand));
            return class_1269.field_21466;
        }
        // Also discards the old deadline. At the final stage the deadline is 0, so without this
        // reset the next update would advance straight back again.
        if (held.method_31573(class_3489.field_42612) && this.getWeatherState() != class_5955.class_5811.field_28704) {
            this.method_37908().method_43129(null, this, class_3417.field_29541, this.method_5634(), 1.0F, 1.0F);
            this.method_37908().method_8444(player, 3005, this.method_24515(), 0);
            this.nextWeatheringTick = UNSET_WEATHERING_TICK;
            this.setWeatherState(previousStage(this.getWeatherState()));
            held.method_7970(1, player, class_1309.method_56079(hand));
            return class_1269.field_21466;
        }
        return super.method_5992(player, hand);
    }

    // A waxed golem does nothing, and an unset deadline is only scheduled. Otherwise an elapsed
    // deadline advances one stage, and the new deadline is added to the old one rather than to
    // gameTime, so a long gap catches up one stage per call. Example: a deadline of 600000 reached
    // at 600010 with a draw of 510000 gives 1110000.
    private void updateWeathering(class_3218 level, long gameTime) {
        if (this.nextWeatheringTick == IGNORE_WEATHERING_TICK) return;
        if (this.nextWeatheringTick == UNSET_WEATHERING_TICK) { this.nextWeatheringTick = gameTime + this.randomWeatheringInterval(); return; }
        class_5955.class_5811 weather = this.getWeatherState();
        if (gameTime >= this.nextWeatheringTick && weather != class_5955.class_5811.field_28707) {
            class_5955.class_5811 next = nextStage(weather);
            this.setWeatherState(next);
            // At the final stage 0 is stored; it is never compared again, because the advance
            // branch excludes that stage.
            this.nextWeatheringTick = next == class_5955.class_5811.field_28707 ? 0L : this.nextWeatheringTick + this.randomWeatheringInterval();
            return;
        }
        // The statue roll happens only at the final stage, on a call that did not advance, when
        // method_26215 holds for the block at the golem's position.
        if (weather == class_5955.class_5811.field_28707 && level.method_8320(this.method_24515()).method_26215()
                && this.field_5974.method_43057() <= TURN_TO_STATUE_CHANCE) this.turnToStatue(level);
    }

    void setWeatheringDeadlineForGameTest(long deadline) { this.nextWeatheringTick = deadline; }
    long weatheringDeadlineForGameTest() { return this.nextWeatheringTick; }
    void runWeatheringForGameTest(class_3218 level, long gameTime) { if (featureEnabled()) this.updateWeathering(level, gameTime); }
    // Applies the same gates as the random roll but skips the chance; it reports method_31481
    // after turnToStatue, which is false if placement bailed out.
    boolean convertToStatueForGameTest(class_3218 level) {
        if (!featureEnabled() || this.getWeatherState() != class_5955.class_5811.field_28707
                || !level.method_8320(this.method_24515()).method_26215()) return false;
        this.turnToStatue(level);
        return this.method_31481();
    }

    private int randomWeatheringInterval() { return WEATHERING_TICK_FROM + this.field_5974.method_43048(WEATHERING_TICK_TO - WEATHERING_TICK_FROM + 1); }

    // Sets the statue state with a random Pose and a FACING from the golem's method_36454. If
    // placement fails or the block entity has another type, the golem is left as it was. Otherwise
    // it drops its items, then calls method_31472 and plays BECOME_STATUE, and the last line
    // applies method_5932 with a game-rule value when method_60953 holds.
    private void turnToStatue(class_3218 level) {
        class_2338 pos = this.method_24515();
        class_2680 statue = CopperGolemStatueContent.OXIDIZED_COPPER_GOLEM_STATUE.get().method_9564()
                .method_11657(CopperGolemStatueBlock.POSE,
                        CopperGolemStatueBlock.Pose.values()[this.field_5974.method_43048(CopperGolemStatueBlock.Pose.values().length)])
                .method_11657(CopperGolemStatueBlock.FACING, class_2350.method_10150(this.method_36454()));
        if (!level.method_8652(pos, statue, 3)) return;
        if (!(level.method_8321(pos) instanceof CopperGolemStatueBlockEntity blockEntity)) return;
        blockEntity.createStatue(this.method_5797());
        this.dropRecoveryItems(); this.method_31472(); this.method_43077(CopperGolemStatueContent.BECOME_STATUE.get());
        if (this.method_60953()) this.method_5932(true, level.method_8450().method_8355(class_1928.field_19393));
    }

    // Returns false on the client, with the feature off, or if the created entity is not a
    // CopperGolem. The stage comes from the statue block's getWeatheringState, or field_28704 for
    // any other block. The golem is centred in the block, raised 0.05, and given the statue's
    // FACING yaw (0 when absent) through method_5847 and method_5636. The result is whether
    // method_8649 accepted it.
    public static boolean reviveFromStatue(class_1937 level, class_2338 pos, class_2680 statue, @Nullable class_2561 customName) {
        if (!featureEnabled() || level.method_8608()) return false;
        class_1299<?> type = CopperGolemContent.ENTITY_TYPE.get();
        if (!(type.method_5883(level) instanceof CopperGolem golem)) return false;
        class_5955.class_5811 weather = statue.method_26204() instanceof CopperGolemStatueBlock block
                ? block.getWeatheringState() : class_5955.class_5811.field_28704;
        golem.method_5808(pos.method_10263() + 0.5, pos.method_10264() + 0.05, pos.method_10260() + 0.5,
                statue.method_28498(CopperGolemStatueBlock.FACING)
                        ? statue.method_11654(CopperGolemStatueBlock.FACING).method_10144() : 0.0F, 0.0F);
        golem.method_5847(golem.method_36454()); golem.method_5636(golem.method_36454()); golem.method_5665(customName);
        golem.spawn(weather); return level.method_8649(golem);
    }

    // Sets the stage and plays the spawn sound; adding the entity to the level is left to the
    // caller.
    public void spawn(class_5955.class_5811 weather) { this.setWeatherState(weather); this.playSpawnSound(); }

    @Override @Nullable
    public class_1315 method_5943(class_5425 level, class_1266 difficulty, class_3730 spawnType, @Nullable class_1315 data) {
        this.playSpawnSound(); return super.method_5943(level, difficulty, spawnType, data);
    }

    private void playSpawnSound() { if (featureEnabled()) this.method_43077(CopperGolemContent.SPAWN.get()); }

    // IDLE with nothing pending schedules the idle animation 200 to 240 ticks ahead, and it starts
    // when field_6012 equals that tick. Ten ticks later the head-spin sound plays and the schedule
    // clears for a new draw. Example: age 1000 with a draw of 30 schedules 1230 and plays the
    // sound at 1240.
    private void setupAnimationStates() {
        switch (this.getState()) {
            case IDLE -> {
                this.stopInteractionAnimations();
                if (this.idleAnimationStartTick == this.field_6012) this.idleAnimationState.method_41322(this.field_6012);
                else if (this.idleAnimationStartTick == 0) this.idleAnimationStartTick = this.field_6012 + this.field_5974.method_43048(41) + 200;
                if (this.field_6012 == this.idleAnimationStartTick + 10) { this.playHeadSpinSound(); this.idleAnimationStartTick = 0; }
            }
            // The remaining states each keep exactly one interaction animation running via
            // startOnly.
            case GETTING_ITEM -> this.startOnly(this.interactionGetItemAnimationState);
            case GETTING_NO_ITEM -> this.startOnly(this.interactionGetNoItemAnimationState);
            case DROPPING_ITEM -> this.startOnly(this.interactionDropItemAnimationState);
            case DROPPING_NO_ITEM -> this.startOnly(this.interactionDropNoItemAnimationState);
        }
    }

    // Runs on every client update while the state lasts. It stops the idle animation and clears
    // its schedule, stops the other three interaction states, then calls method_41324 on the
    // selected one with the current age.
    private void startOnly(class_7094 selected) {
        this.idleAnimationState.method_41325(); this.idleAnimationStartTick = 0;
        for (class_7094 state : List.of(this.interactionGetItemAnimationState, this.interactionGetNoItemAnimationState,
                this.interactionDropItemAnimationState, this.interactionDropNoItemAnimationState)) {
            if (state != selected) state.method_41325();
        }
        selected.method_41324(this.field_6012);
    }

    private void stopInteractionAnimations() {
        this.interactionGetItemAnimationState.method_41325(); this.interactionGetNoItemAnimationState.method_41325();
        this.interactionDropItemAnimationState.method_41325(); this.interactionDropNoItemAnimationState.method_41325();
    }

    private void stopAnimationStates() { this.idleAnimationState.method_41325(); this.stopInteractionAnimations(); this.idleAnimationStartTick = 0; }

    // Silent when method_5701 holds; the sound comes from the current stage's
    // CopperGolemOxidationLevels entry.
    private void playHeadSpinSound() {
        if (!this.method_5701()) this.method_37908().method_55116(this,
                CopperGolemOxidationLevels.get(this.getWeatherState()).spinHeadSound().get(),
                this.method_5634(), 1.0F, 1.0F);
    }

    // Hurt, death and step sounds all follow the current stage through CopperGolemOxidationLevels.
    @Override protected class_3414 method_6011(class_1282 source) { return CopperGolemOxidationLevels.get(this.getWeatherState()).hurtSound().get(); }
    @Override protected class_3414 method_6002() { return CopperGolemOxidationLevels.get(this.getWeatherState()).deathSound().get(); }
    @Override protected void method_5712(class_2338 pos, class_2680 state) { this.method_5783(CopperGolemOxidationLevels.get(this.getWeatherState()).stepSound().get(), 1.0F, 1.0F); }
    @Override public class_243 method_29919() { return new class_243(0.0D, 0.75F * this.method_5751(), 0.0D); }

    // Acts only on the server and only when the antenna is shearable. It takes method_51164 of the
    // antenna before clearing the slot, then drops it with 1.5F passed to method_5699.
    public void method_6636(class_3419 source) {
        if (!this.method_27072() || !(this.method_37908() instanceof class_3218 serverLevel)) return;
        serverLevel.method_43129(null, this, CopperGolemContent.SHEAR.get(), source, 1.0F, 1.0F);
        class_1799 antenna = this.getAntennaItem().method_51164(); this.setAntennaItem(class_1799.field_8037);
        this.method_5699(antenna, 1.5F);
    }

    // Requires the feature and an antenna item in the SHEARABLE_FROM_COPPER_GOLEM tag.
    public boolean method_27072() { return featureEnabled() && this.getAntennaItem().method_31573(CopperGolemRegistrar.SHEARABLE_FROM_COPPER_GOLEM); }

    // Adds method_60973 and the antenna to the superclass drops. dropRecoveryItems repeats this
    // for statue conversion and also applies method_25939 to a non-empty field_6173 slot.
    @Override protected void method_16078() { super.method_16078(); this.method_60973(); this.dropAntenna(); }
    private void dropRecoveryItems() { if (!this.method_6047().method_7960()) this.method_25939(class_1304.field_6173); this.method_60973(); this.dropAntenna(); }
    // Takes the item before clearing the slot and drops it only when it is non-empty.
    private void dropAntenna() { class_1799 antenna = this.getAntennaItem().method_51164(); this.setAntennaItem(class_1799.field_8037); if (!antenna.method_7960()) this.method_5699(antenna, 1.5F); }
    // Damage passing through method_6074 cancels the current action by returning to IDLE.
    @Override protected void method_6074(class_1282 source, float amount) { super.method_6074(source, amount); this.setState(CopperGolemState.IDLE); }
    // On the server, closes the held container before the superclass removal runs.
    @Override public void method_5650(class_1297.class_5529 reason) { if (!this.method_37908().method_8608()) CopperGolemAi.closeOpenedContainer(this); super.method_5650(reason); }

    // Lightning moves the stage back one step unless the feature is off, the golem is waxed, or
    // this bolt was already counted. At field_28704 it only records the bolt. The deadline resets
    // to UNSET for the same reason as axe scraping.
    @Override
    public void method_5800(class_3218 level, class_1538 lightning) {
        super.method_5800(level, lightning);
        if (!featureEnabled() || this.isWaxed() || lightning.method_5667().equals(this.lastLightningBoltUuid)) return;
        this.lastLightningBoltUuid = lightning.method_5667();
        class_5955.class_5811 weather = this.getWeatherState();
        if (weather != class_5955.class_5811.field_28704) { this.nextWeatheringTick = UNSET_WEATHERING_TICK; this.setWeatherState(previousStage(weather)); }
    }

    // With the feature off, the superclass drop step is skipped entirely.
    @Override protected void method_16077(class_1282 source, boolean causedByPlayer) { if (featureEnabled()) super.method_16077(source, causedByPlayer); }

    // Maps an out-of-range synced id to field_28704 instead of throwing.
    static class_5955.class_5811 weatherById(int id) {
        class_5955.class_5811[] values = class_5955.class_5811.values();
        return id >= 0 && id < values.length ? values[id] : class_5955.class_5811.field_28704;
    }
    // Clamped at both ends: nextStage(field_28707) returns field_28707, and previousStage stops at
    // ordinal 0.
    static class_5955.class_5811 nextStage(class_5955.class_5811 state) { return weatherById(Math.min(state.ordinal() + 1, class_5955.class_5811.field_28707.ordinal())); }
    static class_5955.class_5811 previousStage(class_5955.class_5811 state) { return weatherById(Math.max(state.ordinal() - 1, 0)); }
    // Queried on every call rather than stored in a field.
    static boolean featureEnabled() { return FeatureStateAccess.effective().isEnabled("copper_golem"); }
}
