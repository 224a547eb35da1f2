package net.galvalor.brecher_backport.feature.copper_age.copper_golem.brain;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1314;
import net.minecraft.class_1799;
import net.minecraft.class_1923;
import net.minecraft.class_1937;
import net.minecraft.class_2281;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2745;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.minecraft.class_4208;

import org.jetbrains.annotations.Nullable;

/**
 * Carries items from source containers to destination containers. With an empty hand the mob
 * walks to the nearest source it has not visited yet and takes up to one stack of 16 of the first
 * item it finds; holding items, it walks to the nearest destination that is empty or already
 * holds that item and puts them in. Every visit, fruitful or not, runs the interaction callback
 * for its state for 60 ticks; items move on the last tick, from the container as it is then. When
 * no unvisited target is left the task sets the transport cooldown and the visit list starts over.
 */
public class TransportItemsBetweenContainers extends class_4097<class_1314> {
    /** Ticks a visit lasts; the callbacks open the container on tick 1 and close it on this one. */
    public static final int TARGET_INTERACTION_TIME = 60;
    /** The most items carried at once. */
    private static final int MAX_CARRIED = 16;
    /** Cooldown after every target in range has been tried. */
    private static final int IDLE_COOLDOWN_TICKS = 140;
    /** A target not reached within this many ticks of walking counts as unreachable. */
    private static final int MAX_TRAVEL_TICKS = 400;
    /** How long the mob waits beside a container someone else holds open before moving on. */
    private static final int MAX_QUEUE_TICKS = 200;
    /** A safety stop for the whole task; every path above ends well before it. */
    private static final int MAX_RUN_TICKS = 1200;
    private static final double REACH_HORIZONTAL = 2.0;
    private static final double REACH_VERTICAL = 1.5;

    private final float speed;
    private final Predicate<class_2680> sourceType;
    private final Predicate<class_2680> destinationType;
    private final int horizontalSearchDistance;
    private final int verticalSearchDistance;
    private final Map<ContainerInteractionState, OnTargetReachedInteraction> interactions;
    private final Consumer<class_1314> onStartTravelling;
    private final Predicate<TransportItemTarget> shouldQueue;

    @Nullable private TransportItemTarget target;
    /** Ticks into the current visit; 0 until the mob starts interacting. */
    private int interactionTicks;
    @Nullable private ContainerInteractionState interactionState;
    private boolean finished;
    private int travelTicks;
    private int queueTicks;

    public TransportItemsBetweenContainers(float speed, Predicate<class_2680> sourceType,
            Predicate<class_2680> destinationType, int horizontalSearchDistance, int verticalSearchDistance,
            Map<ContainerInteractionState, OnTargetReachedInteraction> interactions,
            Consumer<class_1314> onStartTravelling, Predicate<TransportItemTarget> shouldQueue) {
        super(ImmutableMap.of(
                CopperGolemBrainContent.transportItemsCooldownTicks(), class_4141.field_18457,
                CopperGolemBrainContent.visitedBlockPositions(), class_4141.field_18458,
                CopperGolemBrainContent.unreachableTransportBlockPositions(), class_4141.field_18458),
                MAX_RUN_TICKS);
        this.speed = speed;
        this.sourceType = sourceType;
        this.destinationType = destinationType;
        this.horizontalSearchDistance = horizontalSearchDistance;
        this.verticalSearchDistance = verticalSearchDistance;
        this.interactions = interactions;
        this.onStartTravelling = onStartTravelling;
        this.shouldQueue = shouldQueue;
    }

    @Override
    protected boolean method_18919(class_3218 level, class_1314 mob) {
        return !mob.method_5765();
    }

    @Override
    protected void method_18920(class_3218 level, class_1314 mob, long time) {
        this.target = findTarget(level, mob);
        if (this.target == null) {
            // Nothing left to try: rest, then start over with every container in range.
            mob.method_18868().method_18878(CopperGolemBrainContent.transportItemsCooldownTicks(), IDLE_COOLDOWN_TICKS);
            mob.method_18868().method_18875(CopperGolemBrainContent.visitedBlockPositions());
            this.finished = true;
            return;
        }
        this.finished = false;
        onTravelToTarget(this.target, level, mob);
    }

    @Override
    protected boolean method_18927(class_3218 level, class_1314 mob, long time) {
        return !this.finished && this.target != null;
    }

    @Override
    protected void method_18924(class_3218 level, class_1314 mob, long time) {
        TransportItemTarget current = this.target;
        if (current == null) {
            return;
        }
        // A visit under way carries on even if the container changes; the last tick reads it anew.
        if (this.interactionTicks == 0 && !isStillValid(current, level, mob)) {
            markVisited(mob, current, level);
            this.finished = true;
            return;
        }
        if (!isWithinReach(current, mob)) {
            travel(current, level, mob);
            return;
        }
        class_4095<?> brain = mob.method_18868();
        brain.method_18875(class_4140.field_18445);
        if (this.interactionTicks == 0 && this.shouldQueue.test(current)) {
            // Someone else has it open; wait beside it for a while.
            if (++this.queueTicks > MAX_QUEUE_TICKS) {
                markVisited(mob, current, level);
                this.finished = true;
            }
            return;
        }
        onReachedTarget(current, level, mob);
        if (this.interactionTicks >= TARGET_INTERACTION_TIME) {
            boolean carrying = !mob.method_6047().method_7960();
            boolean done = this.interactionState == ContainerInteractionState.PICKUP_ITEM && carrying
                    || this.interactionState == ContainerInteractionState.PLACE_ITEM && !carrying;
            markVisited(mob, current, level);
            // A successful pickup or delivery starts a new round, so every container counts again.
            if (done) {
                mob.method_18868().method_18875(CopperGolemBrainContent.visitedBlockPositions());
            }
            this.finished = true;
        }
    }

    @Override
    protected void method_18926(class_3218 level, class_1314 mob, long time) {
        // Also runs when the task is cut short, so whatever a visit left open is closed here too.
        this.onStartTravelling.accept(mob);
        mob.method_18868().method_18875(class_4140.field_18445);
        this.target = null;
        this.interactionTicks = 0;
        this.interactionState = null;
        this.finished = false;
    }

    /** Sets off towards a target; any earlier visit is over. */
    protected void onTravelToTarget(TransportItemTarget target, class_1937 level, class_1314 mob) {
        this.interactionTicks = 0;
        this.interactionState = null;
        this.travelTicks = 0;
        this.queueTicks = 0;
        this.onStartTravelling.accept(mob);
        mob.method_18868().method_18878(class_4140.field_18445, new class_4142(target.pos(), this.speed, 1));
    }

    /**
     * One tick of a visit. The first tick picks the interaction state from what the mob holds and
     * what the container offers, and skips the visit when the container is gone; the last tick
     * moves the items. The callback for the state runs on every tick with its number.
     */
    protected void onReachedTarget(TransportItemTarget target, class_1937 level, class_1314 mob) {
        if (this.interactionTicks >= TARGET_INTERACTION_TIME) {
            return;
        }
        if (this.interactionTicks == 0) {
            class_1263 container = target.getBlockEntityContainer(level);
            if (container == null) {
                this.interactionTicks = TARGET_INTERACTION_TIME;
                this.interactionState = null;
                return;
            }
            class_1799 carried = mob.method_6047();
            this.interactionState = carried.method_7960()
                    ? (firstItem(container).method_7960() ? ContainerInteractionState.PICKUP_NO_ITEM
                            : ContainerInteractionState.PICKUP_ITEM)
                    : (accepts(container, carried) ? ContainerInteractionState.PLACE_ITEM
                            : ContainerInteractionState.PLACE_NO_ITEM);
        }
        int tick = ++this.interactionTicks;
        if (tick == TARGET_INTERACTION_TIME) {
            moveItems(target.getBlockEntityContainer(level), mob);
        }
        OnTargetReachedInteraction interaction = this.interactions.get(this.interactionState);
        if (interaction != null) {
            interaction.accept(mob, target, tick);
        }
    }

    private void moveItems(@Nullable class_1263 container, class_1314 mob) {
        if (container == null || this.interactionState == null) {
            return;
        }
        class_1799 carried = mob.method_6047();
        boolean pickup = this.interactionState == ContainerInteractionState.PICKUP_ITEM
                || this.interactionState == ContainerInteractionState.PICKUP_NO_ITEM;
        if (pickup && carried.method_7960()) {
            mob.method_6122(class_1268.field_5808, takeItems(container));
        } else if (!pickup && !carried.method_7960() && accepts(container, carried)) {
            mob.method_6122(class_1268.field_5808, insert(container, carried.method_7972()));
        }
    }

    /** Takes the first item found, up to MAX_CARRIED, gathering it from every slot in order. */
    private static class_1799 takeItems(class_1263 container) {
        class_1799 kind = firstItem(container).method_7972();
        if (kind.method_7960()) {
            return class_1799.field_8037;
        }
        int wanted = Math.min(MAX_CARRIED, kind.method_7914());
        class_1799 taken = kind.method_46651(0);
        for (int slot = 0; slot < container.method_5439() && taken.method_7947() < wanted; slot++) {
            class_1799 stack = container.method_5438(slot);
            if (!stack.method_7960() && class_1799.method_31577(stack, kind)) {
                class_1799 part = stack.method_7971(wanted - taken.method_7947());
                taken.method_7939(taken.method_7947() + part.method_7947());
                container.method_5447(slot, stack);
            }
        }
        container.method_5431();
        return taken;
    }

    /** Puts the stack into matching stacks and empty slots in slot order; returns what is left. */
    private static class_1799 insert(class_1263 container, class_1799 stack) {
        for (int slot = 0; slot < container.method_5439() && !stack.method_7960(); slot++) {
            class_1799 present = container.method_5438(slot);
            if (!container.method_5437(slot, stack)) {
                continue;
            }
            if (present.method_7960()) {
                int count = Math.min(stack.method_7947(), container.method_58350(stack));
                container.method_5447(slot, stack.method_7971(count));
            } else if (class_1799.method_31577(present, stack)) {
                int room = Math.min(present.method_7914(), container.method_58350(present)) - present.method_7947();
                if (room > 0) {
                    int moved = Math.min(room, stack.method_7947());
                    present.method_7939(present.method_7947() + moved);
                    stack.method_7939(stack.method_7947() - moved);
                    container.method_5447(slot, present);
                }
            }
        }
        container.method_5431();
        return stack.method_7960() ? class_1799.field_8037 : stack;
    }

    /**
     * A destination takes an item when it is empty or already holds that item, and has room for
     * at least one more of it.
     */
    private static boolean accepts(class_1263 container, class_1799 carried) {
        boolean holdsSame = false;
        boolean room = false;
        for (int slot = 0; slot < container.method_5439(); slot++) {
            class_1799 stack = container.method_5438(slot);
            if (stack.method_7960()) {
                room |= container.method_5437(slot, carried);
            } else if (class_1799.method_31577(stack, carried)) {
                holdsSame = true;
                room |= stack.method_7947() < Math.min(stack.method_7914(), container.method_58350(stack));
            }
        }
        return room && (holdsSame || container.method_5442());
    }

    private static class_1799 firstItem(class_1263 container) {
        for (int slot = 0; slot < container.method_5439(); slot++) {
            class_1799 stack = container.method_5438(slot);
            if (!stack.method_7960()) {
                return stack;
            }
        }
        return class_1799.field_8037;
    }

    private void travel(TransportItemTarget current, class_3218 level, class_1314 mob) {
        class_4095<?> brain = mob.method_18868();
        boolean lostWay = !brain.method_18896(class_4140.field_18445) && brain.method_18896(class_4140.field_19293);
        if (lostWay || ++this.travelTicks > MAX_TRAVEL_TICKS) {
            // The walk task gave up or it took too long: leave this one out from now on.
            remember(mob, CopperGolemBrainContent.unreachableTransportBlockPositions(), level, current.pos());
            this.finished = true;
            return;
        }
        if (!brain.method_18896(class_4140.field_18445)) {
            brain.method_18878(class_4140.field_18445, new class_4142(current.pos(), this.speed, 1));
        }
    }

    private boolean isStillValid(TransportItemTarget current, class_3218 level, class_1314 mob) {
        class_2680 state = level.method_8320(current.pos());
        return phasePredicate(mob).test(state) && current.getBlockEntityContainer(level) != null;
    }

    private Predicate<class_2680> phasePredicate(class_1314 mob) {
        return mob.method_6047().method_7960() ? this.sourceType : this.destinationType;
    }

    /** Close enough to reach into the container: beside it, or diagonally beside it. */
    private static boolean isWithinReach(TransportItemTarget current, class_1314 mob) {
        class_243 position = mob.method_19538();
        double dx = position.field_1352 - (current.pos().method_10263() + 0.5);
        double dz = position.field_1350 - (current.pos().method_10260() + 0.5);
        double dy = position.field_1351 - current.pos().method_10264();
        return dx * dx + dz * dz <= REACH_HORIZONTAL * REACH_HORIZONTAL && Math.abs(dy) <= REACH_VERTICAL;
    }

    /**
     * The nearest container of the current phase that is in range, usable and neither visited nor
     * known to be unreachable.
     */
    @Nullable
    private TransportItemTarget findTarget(class_3218 level, class_1314 mob) {
        Predicate<class_2680> wanted = phasePredicate(mob);
        Set<class_4208> skipped = new HashSet<>();
        skipped.addAll(memory(mob, CopperGolemBrainContent.visitedBlockPositions()));
        skipped.addAll(memory(mob, CopperGolemBrainContent.unreachableTransportBlockPositions()));
        class_2338 origin = mob.method_24515();
        int chunkRadius = (this.horizontalSearchDistance >> 4) + 1;
        List<TransportItemTarget> candidates = new ArrayList<>();
        class_1923.method_19280(new class_1923(origin), chunkRadius).forEach(chunkPos -> {
            class_2818 chunk = level.method_8398().method_21730(chunkPos.field_9181, chunkPos.field_9180);
            if (chunk == null) {
                return;
            }
            for (class_2586 blockEntity : List.copyOf(chunk.method_12214().values())) {
                class_2338 pos = blockEntity.method_11016();
                if (Math.abs(pos.method_10263() - origin.method_10263()) > this.horizontalSearchDistance
                        || Math.abs(pos.method_10260() - origin.method_10260()) > this.horizontalSearchDistance
                        || Math.abs(pos.method_10264() - origin.method_10264()) > this.verticalSearchDistance
                        || skipped.contains(new class_4208(level.method_27983(), pos))
                        || !wanted.test(level.method_8320(pos))) {
                    continue;
                }
                TransportItemTarget candidate = TransportItemTarget.tryCreatePossibleTarget(blockEntity, level);
                if (candidate != null) {
                    candidates.add(candidate);
                }
            }
        });
        return candidates.stream()
                .min(Comparator.comparingDouble(candidate -> candidate.pos().method_10262(origin)))
                .orElse(null);
    }

    /** Marks a container as visited, both halves of a double chest at once. */
    private static void markVisited(class_1314 mob, TransportItemTarget target, class_1937 level) {
        remember(mob, CopperGolemBrainContent.visitedBlockPositions(), level, target.pos());
        class_2680 state = level.method_8320(target.pos());
        if (state.method_26204() instanceof class_2281 && state.method_11654(class_2281.field_10770) != class_2745.field_12569) {
            remember(mob, CopperGolemBrainContent.visitedBlockPositions(), level,
                    target.pos().method_10093(class_2281.method_9758(state)));
        }
    }

    private static void remember(class_1314 mob, class_4140<Set<class_4208>> memory, class_1937 level, class_2338 pos) {
        // The stored set may be immutable (a loaded save or a test fixture), so it is copied.
        Set<class_4208> positions = new HashSet<>(memory(mob, memory));
        positions.add(new class_4208(level.method_27983(), pos.method_10062()));
        mob.method_18868().method_18878(memory, positions);
    }

    private static Set<class_4208> memory(class_1314 mob, class_4140<Set<class_4208>> memory) {
        Optional<Set<class_4208>> value = mob.method_18868().method_18904(memory);
        return value.orElse(Set.of());
    }

    /** What a visit turned out to be, which picks the callback, pose and sound. */
    public enum ContainerInteractionState {
        PICKUP_ITEM,
        PICKUP_NO_ITEM,
        PLACE_ITEM,
        PLACE_NO_ITEM
    }

    /** Runs on every tick of a visit with the tick number, starting at 1. */
    @FunctionalInterface
    public interface OnTargetReachedInteraction {
        void accept(class_1314 mob, TransportItemTarget target, Integer tick);
    }

    /**
     * A container the task can visit: its position, its block entity and the block state seen when
     * it was found.
     */
    public record TransportItemTarget(class_2338 pos, class_2586 blockEntity, class_2680 state) {
        /**
         * The container as it is now: a chest together with its current partner half, or null
         * when the block entity has been replaced or removed or the chest cannot be opened.
         */
        @Nullable
        public class_1263 getBlockEntityContainer(class_1937 level) {
            if (level.method_8321(this.pos) != this.blockEntity) {
                return null;
            }
            class_2680 current = level.method_8320(this.pos);
            if (current.method_26204() instanceof class_2281 chest) {
                return class_2281.method_17458(chest, current, level, this.pos, false);
            }
            return this.blockEntity instanceof class_1263 container ? container : null;
        }

        /** A target for a block entity that holds items and can be opened now, otherwise null. */
        @Nullable
        public static TransportItemTarget tryCreatePossibleTarget(class_2586 blockEntity, class_1937 level) {
            if (!(blockEntity instanceof class_1263)) {
                return null;
            }
            class_2338 pos = blockEntity.method_11016().method_10062();
            TransportItemTarget target = new TransportItemTarget(pos, blockEntity, level.method_8320(pos));
            return target.getBlockEntityContainer(level) == null ? null : target;
        }
    }
}
