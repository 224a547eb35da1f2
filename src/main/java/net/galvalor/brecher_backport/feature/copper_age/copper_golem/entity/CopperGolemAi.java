/*
 * Builds and drives the copper golem's brain: brainProvider pairs the memory and sensor lists,
 * makeBrain installs a core activity and an idle activity, and the idle activity's
 * TransportItemsBetweenContainers behavior carries items from blocks matching SOURCE to blocks
 * matching DESTINATION. That behavior calls back into the handlers from targetInteractions, into
 * onTravelling and into shouldQueue. The handlers open a container on the first interaction tick
 * and close it on tick 60 or when onTravelling runs. The golem's opened-chest position is the
 * state shared by openContainer and closeOpenedContainer, so a close releases only the container
 * recorded by the last open. Copper chest block entities track golem openers themselves, while
 * other class_2595 block entities are cast to GolemChestOpeners and updated one half at a time.
 */
package net.galvalor.brecher_backport.feature.copper_age.copper_golem.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_3414;
import net.minecraft.class_4095;
import net.minecraft.class_4101;
import net.minecraft.class_4107;
import net.minecraft.class_4110;
import net.minecraft.class_4112;
import net.minecraft.class_4118;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4148;
import net.minecraft.class_4149;
import net.minecraft.class_4168;
import net.minecraft.class_4818;
import net.minecraft.class_5753;
import net.minecraft.class_6019;
import net.minecraft.class_6028;
import net.minecraft.class_7895;
import net.galvalor.brecher_backport.feature.copper_age.CopperAgePilot2Registrar;
import net.galvalor.brecher_backport.feature.copper_age.copper_chest.CopperChestBlockEntity;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain.CopperGolemBrainContent;
import net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain.TransportItemsBetweenContainers;

import org.jetbrains.annotations.Nullable;

public final class CopperGolemAi {
    /**
     * Source test: a state qualifies when method_26164 accepts the registrar's BLOCK_COPPER_CHESTS
     * value, so which blocks count as sources is decided there, not here.
     */
    private static final Predicate<class_2680> SOURCE = state -> state.method_26164(CopperAgePilot2Registrar.BLOCK_COPPER_CHESTS);
    /**
     * Destination test: a state qualifies only when its block is one of the two listed class_2246
     * blocks; any other block is never a drop-off target.
     */
    private static final Predicate<class_2680> DESTINATION = state -> state.method_27852(class_2246.field_10034)
            || state.method_27852(class_2246.field_10380);

    private CopperGolemAi() {
    }

    /**
     * Combines memoryTypes and sensorTypes into the provider that the golem's brain is created
     * from.
     */
    public static class_4095.class_5303<CopperGolem> brainProvider() {
        return class_4095.method_28311(memoryTypes(), sensorTypes());
    }

    private static ImmutableList<class_4149<? extends class_4148<? super CopperGolem>>> sensorTypes() {
        return ImmutableList.of(class_4149.field_18466, class_4149.field_18469);
    }

    /**
     * Package-visible list that also carries the three golem-specific memories from
     * CopperGolemBrainContent; the transport cooldown among them is passed to a core behavior and
     * is a condition of the idle fallback below.
     */
    static ImmutableList<class_4140<?>> memoryTypes() {
        return ImmutableList.of(
                class_4140.field_39408,
                class_4140.field_18451,
                class_4140.field_18452,
                class_4140.field_18441,
                class_4140.field_18442,
                class_4140.field_18445,
                class_4140.field_18446,
                class_4140.field_19293,
                class_4140.field_18449,
                class_4140.field_40127,
                CopperGolemBrainContent.transportItemsCooldownTicks(),
                CopperGolemBrainContent.visitedBlockPositions(),
                CopperGolemBrainContent.unreachableTransportBlockPositions(),
                class_4140.field_26389
        );
    }

    /**
     * Registers both activities first, then declares field_18594 as the core set and field_18595
     * as the default, so those calls refer to activities that already exist; method_24536 runs
     * last on the configured brain. The brain passed in is returned.
     */
    static class_4095<?> makeBrain(class_4095<CopperGolem> brain) {
        initCoreActivity(brain);
        initIdleActivity(brain);
        brain.method_18890(Set.of(class_4168.field_18594));
        brain.method_18897(class_4168.field_18595);
        brain.method_24536();
        return brain;
    }

    /**
     * Passes a one-element list, so the idle activity is the only one this method can select.
     */
    public static void updateActivity(CopperGolem golem) {
        golem.method_18868().method_24531(ImmutableList.of(class_4168.field_18595));
    }

    /**
     * Core behaviors at priority 0; the last two take the field_40127 memory and the transport
     * cooldown memory, the same cooldown that the idle fallback checks.
     */
    private static void initCoreActivity(class_4095<CopperGolem> brain) {
        brain.method_18882(
                class_4168.field_18594,
                0,
                ImmutableList.of(
                        new class_6028(1.5F),
                        new class_4110(45, 90),
                        new class_4112(),
                        class_4107.method_46964(),
                        new class_5753(class_4140.field_40127),
                        new class_5753(CopperGolemBrainContent.transportItemsCooldownTicks())
                )
        );
    }

    /**
     * Idle behaviors by priority: 0 is item transport at speed 1.0 with the arguments 32 and 8, 1
     * is a class_7895 behavior toward field_6097 at 6.0 with a 40 to 80 range, and 2 is a
     * class_4118 over two equally weighted alternatives that requires field_18445 in state
     * field_18457 and the transport cooldown in state field_18456.
     */
    private static void initIdleActivity(class_4095<CopperGolem> brain) {
        brain.method_18881(
                class_4168.field_18595,
                ImmutableList.of(
                        Pair.of(
                                0,
                                new TransportItemsBetweenContainers(
                                        1.0F,
                                        SOURCE,
                                        DESTINATION,
                                        32,
                                        8,
                                        targetInteractions(),
                                        onTravelling(),
                                        CopperGolemAi::shouldQueue
                                )
                        ),
                        Pair.of(1, class_7895.method_47069(class_1299.field_6097, 6.0F, class_6019.method_35017(40, 80))),
                        Pair.of(
                                2,
                                new class_4118(
                                        ImmutableMap.of(
                                                class_4140.field_18445,
                                                class_4141.field_18457,
                                                CopperGolemBrainContent.transportItemsCooldownTicks(),
                                                class_4141.field_18456
                                        ),
                                        ImmutableList.of(
                                                Pair.of(class_4818.method_47015(1.0F, 2, 2), 1),
                                                Pair.of(new class_4101(30, 60), 1)
                                        )
                                )
                        )
                )
        );
    }

    /**
     * Maps each of the four interaction states to a handler with its own golem state and sound, so
     * a pickup or drop that finds nothing plays a different clip from one that succeeds. The
     * method references bind the holders now but call get() only when the sound plays.
     */
    static Map<TransportItemsBetweenContainers.ContainerInteractionState, TransportItemsBetweenContainers.OnTargetReachedInteraction> targetInteractions() {
        return Map.of(
                TransportItemsBetweenContainers.ContainerInteractionState.PICKUP_ITEM,
                reached(CopperGolemState.GETTING_ITEM, CopperGolemContent.ITEM_GET::get),
                TransportItemsBetweenContainers.ContainerInteractionState.PICKUP_NO_ITEM,
                reached(CopperGolemState.GETTING_NO_ITEM, CopperGolemContent.ITEM_NO_GET::get),
                TransportItemsBetweenContainers.ContainerInteractionState.PLACE_ITEM,
                reached(CopperGolemState.DROPPING_ITEM, CopperGolemContent.ITEM_DROP::get),
                TransportItemsBetweenContainers.ContainerInteractionState.PLACE_NO_ITEM,
                reached(CopperGolemState.DROPPING_NO_ITEM, CopperGolemContent.ITEM_NO_DROP::get)
        );
    }

    /**
     * Returns a handler keyed to the interaction tick: tick 1 opens the target and sets the golem
     * state, tick 9 plays the sound, and tick 60 closes the container. Mobs that are not
     * CopperGolem are ignored. An interaction that ends before tick 60 leaves the container open
     * until closeOpenedContainer runs from another path, such as onTravelling.
     */
    private static TransportItemsBetweenContainers.OnTargetReachedInteraction reached(
            CopperGolemState action,
            @Nullable Supplier<class_3414> sound
    ) {
        return (mob, target, tick) -> {
            if (mob instanceof CopperGolem golem) {
                if (tick == 1) {
                    openContainer(golem, target);
                    golem.setState(action);
                }

                // The sound argument is nullable, so the null check guards the tick-9 call; the
                // supplier is read only at that tick.
                if (tick == 9 && sound != null) {
                    golem.method_43077(sound.get());
                }

                if (tick == 60) {
                    closeOpenedContainer(golem);
                }
            }
        };
    }

    /**
     * Handler given to the transport behavior: it first releases any container still recorded as
     * opened, then returns the golem to IDLE. Because closeOpenedContainer returns early when
     * nothing is recorded, repeated calls do nothing further.
     */
    static Consumer<class_1314> onTravelling() {
        return mob -> {
            if (mob instanceof CopperGolem golem) {
                closeOpenedContainer(golem);
                golem.setState(CopperGolemState.IDLE);
            }
        };
    }

    /**
     * Returns true when the target is already open: a copper chest with openCount above 0, or a
     * class_2595 whose method_11048 count at the target position is above 0. A class_2595 without
     * a level, any other block entity, and no block entity all give false.
     */
    private static boolean shouldQueue(TransportItemsBetweenContainers.TransportItemTarget target) {
        var blockEntity = target.blockEntity();
        if (blockEntity instanceof CopperChestBlockEntity copper && copper.openCount() > 0) {
            return true;
        }

        // If a copper chest is also a class_2595, one with openCount 0 reaches this count check as
        // well.
        if (blockEntity instanceof class_2595) {
            var level = blockEntity.method_10997();
            return level != null && class_2595.method_11048(level, target.pos()) > 0;
        }

        return false;
    }

    /**
     * The copper branch is tested first, so a copper chest is never routed through the class_2595
     * opener path. The position is recorded even when neither branch matches, so a later close
     * still clears it.
     */
    static void openContainer(CopperGolem golem, TransportItemsBetweenContainers.TransportItemTarget target) {
        var blockEntity = target.blockEntity();
        if (blockEntity instanceof CopperChestBlockEntity copper) {
            copper.startOpenByGolem(golem.method_5667());
        } else if (blockEntity instanceof class_2595) {
            updateVanillaChestOpeners(golem, target.pos(), target.state(), true);
        }

        golem.setOpenedChestPos(target.pos());
    }

    /**
     * Looks up the block entity now at the recorded position instead of reusing the open-time
     * target, so a block replaced in the meantime is handled by its current type. The record is
     * cleared whatever type is found.
     */
    static void closeOpenedContainer(CopperGolem golem) {
        class_2338 opened = golem.getOpenedChestPos();
        if (opened == null) {
            return;
        }

        var blockEntity = golem.method_37908().method_8321(opened);
        if (blockEntity instanceof CopperChestBlockEntity copper) {
            copper.stopOpenByGolem(golem.method_5667());
        } else if (blockEntity instanceof class_2595) {
            // The state is read again here because only the position was stored; it is needed to
            // locate the partner half.
            class_2680 state = golem.method_37908().method_8320(opened);
            updateVanillaChestOpeners(golem, opened, state, false);
        }

        golem.clearOpenedChestPos();
    }

    /**
     * Updates the given half, then, for a class_2281 block whose field_10770 value is not
     * field_12569, also the neighbor at the offset from method_9758, so both halves of a joined
     * pair get the same opener change.
     */
    private static void updateVanillaChestOpeners(CopperGolem golem, class_2338 pos, class_2680 state, boolean opening) {
        updateVanillaChestHalf(golem, pos, opening);
        if (!(state.method_26204() instanceof class_2281) || state.method_11654(class_2281.field_10770) == class_2745.field_12569) {
            return;
        }

        class_2338 partnerPos = pos.method_10093(class_2281.method_9758(state));
        updateVanillaChestHalf(golem, partnerPos, opening);
    }

    private static void updateVanillaChestHalf(CopperGolem golem, class_2338 pos, boolean opening) {
        // Copper chests are skipped because they keep their own golem openers through
        // startOpenByGolem and stopOpenByGolem. The cast throws unless every other matching
        // class_2595 implements GolemChestOpeners.
        if (golem.method_37908().method_8321(pos) instanceof class_2595 chest && !(chest instanceof CopperChestBlockEntity)) {
            GolemChestOpeners openers = (GolemChestOpeners) chest;
            if (opening) {
                openers.brecherBackport$startOpenByGolem(golem);
            } else {
                openers.brecherBackport$stopOpenByGolem(golem);
            }
        }
    }
}
