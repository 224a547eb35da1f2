package net.galvalor.brecher_backport.feature.chaos_cubed.block;

import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Predicate;

import net.minecraft.class_10;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1540;
import net.minecraft.class_1676;
import net.minecraft.class_1685;
import net.minecraft.class_1750;
import net.minecraft.class_1922;
import net.minecraft.class_1936;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_247;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_2753;
import net.minecraft.class_2754;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3610;
import net.minecraft.class_3612;
import net.minecraft.class_3726;
import net.minecraft.class_3737;
import net.minecraft.class_3965;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5691;
import net.minecraft.class_5819;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

import org.jetbrains.annotations.Nullable;

/**
 * A pointed speleothem: pointed dripstone's placement, thickness, growth, falling and landing
 * rules, built for another material. The block the column grows from is given as {@code baseState}
 * instead of being fixed to the dripstone block, and a column only ever joins pieces of this same
 * block, so a speleothem never merges with pointed dripstone or another speleothem beside it.
 *
 * <p>Every rule that changes the world on its own (growth, falling, trident breaking, landing
 * damage) runs only while {@link #mechanicsEnabled()} says so. Placement and the thickness of a
 * column are kept up to date either way, so a column built by hand still looks right while the
 * owning feature is off.</p>
 */
public abstract class SpeleothemBlock extends class_2248 implements class_3737 {
    /** The same properties pointed dripstone uses, so states carry over between the two. */
    public static final class_2753 TIP_DIRECTION = class_2741.field_28062;
    public static final class_2754<class_5691> THICKNESS = class_2741.field_28063;
    public static final class_2746 WATERLOGGED = class_2741.field_12508;

    /** Pointed dripstone's chance per random tick, about one growth every five days. */
    protected static final float GROWTH_PROBABILITY_PER_RANDOM_TICK = 0.011377778F;
    private static final double MIN_TRIDENT_VELOCITY_TO_BREAK = 0.6;
    private static final int MAX_STALAGMITE_SEARCH_RANGE_WHEN_GROWING = 10;
    private static final float FALL_HURT_PER_BLOCK = 1.0F;
    private static final int MIN_FALL_HURT_BLOCKS = 6;
    private static final int FALL_HURT_MAX = 40;
    private static final class_5321<class_8110> STALAGMITE_DAMAGE = class_5321.method_29179(
            class_7924.field_42534, class_2960.method_60656("stalagmite"));

    private static final class_265 DRIP_THROUGH_SPACE = class_2248.method_9541(6.0, 0.0, 6.0, 10.0, 16.0, 10.0);
    private static final class_265 TIP_MERGE_SHAPE = class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 16.0, 11.0);
    private static final class_265 TIP_SHAPE_UP = class_2248.method_9541(5.0, 0.0, 5.0, 11.0, 11.0, 11.0);
    private static final class_265 TIP_SHAPE_DOWN = class_2248.method_9541(5.0, 5.0, 5.0, 11.0, 16.0, 11.0);
    private static final class_265 FRUSTUM_SHAPE = class_2248.method_9541(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);
    private static final class_265 MIDDLE_SHAPE = class_2248.method_9541(3.0, 0.0, 3.0, 13.0, 16.0, 13.0);
    private static final class_265 BASE_SHAPE = class_2248.method_9541(2.0, 0.0, 2.0, 14.0, 16.0, 14.0);

    private final class_2680 baseState;

    /**
     * The default state is a dry hanging tip. Hanging rather than standing keeps a state that is
     * set without placement logic (a command, a structure) from counting as a stalagmite tip that
     * impales whatever lands on it.
     */
    protected SpeleothemBlock(class_2680 baseState, class_4970.class_2251 settings) {
        super(settings);
        this.baseState = baseState;
        this.method_9590(this.field_10647.method_11664()
                .method_11657(TIP_DIRECTION, class_2350.field_11033)
                .method_11657(THICKNESS, class_5691.field_28065)
                .method_11657(WATERLOGGED, false));
    }

    /** The state of the block a column grows from; subclasses hand it to their codec. */
    protected final class_2680 baseState() {
        return this.baseState;
    }

    /** True while the owning feature lets this block grow, fall, break and hurt. */
    protected abstract boolean mechanicsEnabled();

    /** The longest column that growth builds, root and tip included. */
    protected abstract int maxColumnLength();

    /** Whether two opposing tips join into a merged pair. */
    protected boolean canMergeTips() {
        return true;
    }

    /** Whether growth may also raise a stalagmite on the floor below a hanging tip. */
    protected boolean growsStalagmites() {
        return true;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(TIP_DIRECTION, THICKNESS, WATERLOGGED);
    }

    @Override
    protected boolean method_9558(class_2680 state, class_4538 level, class_2338 pos) {
        return this.isValidPlacement(level, pos, state.method_11654(TIP_DIRECTION));
    }

    @Override
    protected class_2680 method_9559(class_2680 state, class_2350 direction, class_2680 neighborState,
            class_1936 level, class_2338 pos, class_2338 neighborPos) {
        if (state.method_11654(WATERLOGGED)) {
            level.method_39281(pos, class_3612.field_15910, class_3612.field_15910.method_15789(level));
        }
        if (direction != class_2350.field_11036 && direction != class_2350.field_11033) {
            return state;
        }
        class_2350 tipDirection = state.method_11654(TIP_DIRECTION);
        // A hanging piece already waiting to fall keeps its state until it does.
        if (tipDirection == class_2350.field_11033 && level.method_14196().method_8674(pos, this)) {
            return state;
        }
        if (direction == tipDirection.method_10153() && !this.method_9558(state, level, pos)) {
            // Lost support: a hanging piece falls a little later, a standing one breaks. While the
            // feature is off nothing is scheduled, so the piece simply stays where it is.
            if (this.mechanicsEnabled()) {
                level.method_39279(pos, this, tipDirection == class_2350.field_11033 ? 2 : 1);
            }
            return state;
        }
        boolean merged = state.method_11654(THICKNESS) == class_5691.field_28064;
        return state.method_11657(THICKNESS, this.calculateThickness(level, pos, tipDirection, merged));
    }

    @Override
    protected void method_19286(class_1937 level, class_2680 state, class_3965 hit, class_1676 projectile) {
        if (level.field_9236 || !this.mechanicsEnabled()) {
            return;
        }
        class_2338 pos = hit.method_17777();
        if (projectile.method_36971(level, pos) && projectile.method_54457(level)
                && projectile instanceof class_1685
                && projectile.method_18798().method_1033() > MIN_TRIDENT_VELOCITY_TO_BREAK) {
            level.method_22352(pos, true);
        }
    }

    @Override
    public void method_9554(class_1937 level, class_2680 state, class_2338 pos, class_1297 entity, float fallDistance) {
        if (this.mechanicsEnabled() && this.isStalagmiteTip(state)) {
            entity.method_5747(fallDistance + 2.0F, 2.0F, stalagmiteDamage(level));
        } else {
            super.method_9554(level, state, pos, entity, fallDistance);
        }
    }

    @Override
    protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        // A tick queued before the feature was turned off is dropped rather than acted on.
        if (!this.mechanicsEnabled()) {
            return;
        }
        if (this.isStalagmite(state) && !this.method_9558(state, level, pos)) {
            level.method_22352(pos, true);
        } else {
            this.spawnFallingStalactite(state, level, pos);
        }
    }

    @Override
    protected void method_9514(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (this.mechanicsEnabled() && random.method_43057() < GROWTH_PROBABILITY_PER_RANDOM_TICK
                && this.isStalactiteStartPos(state, level, pos)) {
            this.growStalactiteOrStalagmiteIfPossible(state, level, pos, random);
        }
    }

    @Override
    @Nullable
    public class_2680 method_9605(class_1750 context) {
        class_1936 level = context.method_8045();
        class_2338 pos = context.method_8037();
        // The tip points away from where the player looks: looking up hangs it from the ceiling.
        class_2350 preferred = context.method_32760().method_10153();
        class_2350 tipDirection = this.calculateTipDirection(level, pos, preferred);
        if (tipDirection == null) {
            return null;
        }
        // Sneaking places a plain tip even against an opposing one.
        boolean merge = !context.method_8046();
        return this.method_9564()
                .method_11657(TIP_DIRECTION, tipDirection)
                .method_11657(THICKNESS, this.calculateThickness(level, pos, tipDirection, merge))
                .method_11657(WATERLOGGED, level.method_8316(pos).method_15772() == class_3612.field_15910);
    }

    @Override
    protected class_3610 method_9545(class_2680 state) {
        return state.method_11654(WATERLOGGED) ? class_3612.field_15910.method_15729(false) : super.method_9545(state);
    }

    @Override
    protected class_265 method_9571(class_2680 state, class_1922 level, class_2338 pos) {
        return class_259.method_1073();
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 level, class_2338 pos, class_3726 context) {
        class_5691 thickness = state.method_11654(THICKNESS);
        class_265 shape;
        if (thickness == class_5691.field_28064) {
            shape = TIP_MERGE_SHAPE;
        } else if (thickness == class_5691.field_28065) {
            shape = state.method_11654(TIP_DIRECTION) == class_2350.field_11033 ? TIP_SHAPE_DOWN : TIP_SHAPE_UP;
        } else if (thickness == class_5691.field_28066) {
            shape = FRUSTUM_SHAPE;
        } else if (thickness == class_5691.field_28067) {
            shape = MIDDLE_SHAPE;
        } else {
            shape = BASE_SHAPE;
        }
        class_243 offset = state.method_26226(level, pos);
        return shape.method_1096(offset.field_1352, 0.0, offset.field_1350);
    }

    @Override
    public float method_32913() {
        return 0.125F;
    }

    @Override
    protected boolean method_9516(class_2680 state, class_10 type) {
        return false;
    }

    /**
     * Grows the column whose root is at {@code pos} by one piece: the hanging tip gets longer, or
     * (when the block grows stalagmites) a stalagmite rises on the floor below it or gets longer.
     * Nothing grows, and no random value is drawn, while the feature is off, while the root does
     * not hang from the base block, or once the column has reached {@link #maxColumnLength()}.
     */
    public void growStalactiteOrStalagmiteIfPossible(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
        if (!this.mechanicsEnabled() || !this.canGrow(level, pos)) {
            return;
        }
        class_2338 tip = this.findTip(state, level, pos, this.maxColumnLength(), false);
        // The length is checked before the roll, so a finished column consumes no randomness.
        if (tip == null || Math.abs(tip.method_10264() - pos.method_10264()) + 1 >= this.maxColumnLength()) {
            return;
        }
        class_2680 tipState = level.method_8320(tip);
        if (!this.canDrip(tipState) || !this.canTipGrow(tipState, level, tip)) {
            return;
        }
        if (!this.growsStalagmites() || random.method_43056()) {
            this.grow(level, tip, class_2350.field_11033);
        } else {
            this.growStalagmiteBelow(level, tip);
        }
    }

    /** Whether the hanging root at {@code rootPos} hangs from the base block, which feeds growth. */
    public boolean canGrow(class_3218 level, class_2338 rootPos) {
        return level.method_8320(rootPos.method_10084()).method_27852(this.baseState.method_26204());
    }

    /**
     * Sends the hanging piece at {@code pos} and every hanging piece below it down as falling
     * blocks. Only the tip hurts what it lands on: one point per block of column above it, at
     * least six, at most forty.
     */
    protected void spawnFallingStalactite(class_2680 state, class_3218 level, class_2338 pos) {
        class_2338.class_2339 cursor = pos.method_25503();
        class_2680 current = state;
        while (this.isStalactite(current)) {
            class_1540 falling = class_1540.method_40005(level, cursor, current);
            if (this.isTip(current, true)) {
                int blocks = Math.max(1 + pos.method_10264() - cursor.method_10264(), MIN_FALL_HURT_BLOCKS);
                falling.method_6965(FALL_HURT_PER_BLOCK * blocks, FALL_HURT_MAX);
                break;
            }
            cursor.method_10098(class_2350.field_11033);
            current = level.method_8320(cursor);
        }
    }

    /** The damage source of landing on a stalagmite tip, looked up from the level's registries. */
    protected static class_1282 stalagmiteDamage(class_1937 level) {
        return new class_1282(level.method_30349().method_30530(class_7924.field_42534).method_40290(STALAGMITE_DAMAGE));
    }

    private void growStalagmiteBelow(class_3218 level, class_2338 tipPos) {
        class_2338.class_2339 cursor = tipPos.method_25503();
        for (int i = 0; i < MAX_STALAGMITE_SEARCH_RANGE_WHEN_GROWING; i++) {
            cursor.method_10098(class_2350.field_11033);
            class_2680 state = level.method_8320(cursor);
            if (!state.method_26227().method_15769()) {
                return;
            }
            if (this.isUnmergedTipWithDirection(state, class_2350.field_11036) && this.canTipGrow(state, level, cursor)) {
                if (this.columnLength(level, cursor, class_2350.field_11036) < this.maxColumnLength()) {
                    this.grow(level, cursor, class_2350.field_11036);
                }
                return;
            }
            if (this.isValidPlacement(level, cursor, class_2350.field_11036) && !level.method_22351(cursor.method_10074())) {
                if (this.columnLength(level, cursor.method_10074(), class_2350.field_11036) < this.maxColumnLength()) {
                    this.grow(level, cursor.method_10074(), class_2350.field_11036);
                }
                return;
            }
            if (!canDripThrough(level, cursor, state)) {
                return;
            }
        }
    }

    private void grow(class_3218 level, class_2338 pos, class_2350 direction) {
        class_2338 target = pos.method_10093(direction);
        class_2680 targetState = level.method_8320(target);
        if (this.isUnmergedTipWithDirection(targetState, direction.method_10153())) {
            if (this.canMergeTips()) {
                this.createMergedTips(targetState, level, target);
            }
        } else if (targetState.method_26215() || targetState.method_27852(class_2246.field_10382)) {
            this.createPiece(level, target, direction, class_5691.field_28065);
        }
    }

    private void createPiece(class_1936 level, class_2338 pos, class_2350 direction, class_5691 thickness) {
        class_2680 state = this.method_9564()
                .method_11657(TIP_DIRECTION, direction)
                .method_11657(THICKNESS, thickness)
                .method_11657(WATERLOGGED, level.method_8316(pos).method_15772() == class_3612.field_15910);
        level.method_8652(pos, state, 3);
    }

    private void createMergedTips(class_2680 tipState, class_1936 level, class_2338 tipPos) {
        class_2338 upper;
        class_2338 lower;
        if (tipState.method_11654(TIP_DIRECTION) == class_2350.field_11036) {
            lower = tipPos;
            upper = tipPos.method_10084();
        } else {
            upper = tipPos;
            lower = tipPos.method_10074();
        }
        this.createPiece(level, upper, class_2350.field_11033, class_5691.field_28064);
        this.createPiece(level, lower, class_2350.field_11036, class_5691.field_28064);
    }

    /**
     * The tip of the column that {@code state} at {@code pos} belongs to, searched in the
     * direction the column points for fewer than {@code maxIterations} blocks; null when there is
     * none that close.
     */
    @Nullable
    private class_2338 findTip(class_2680 state, class_1936 level, class_2338 pos, int maxIterations, boolean allowMerged) {
        if (this.isTip(state, allowMerged)) {
            return pos;
        }
        class_2350 direction = state.method_11654(TIP_DIRECTION);
        BiPredicate<class_2338, class_2680> sameColumn = (candidatePos, candidate) ->
                candidate.method_27852(this) && candidate.method_11654(TIP_DIRECTION) == direction;
        return findBlockVertical(level, pos, direction, sameColumn,
                candidate -> this.isTip(candidate, allowMerged), maxIterations).orElse(null);
    }

    private static Optional<class_2338> findBlockVertical(class_1936 level, class_2338 pos, class_2350 direction,
            BiPredicate<class_2338, class_2680> continuePredicate, Predicate<class_2680> foundPredicate, int maxIterations) {
        class_2338.class_2339 cursor = pos.method_25503();
        for (int i = 1; i < maxIterations; i++) {
            cursor.method_10098(direction);
            class_2680 state = level.method_8320(cursor);
            if (foundPredicate.test(state)) {
                return Optional.of(cursor.method_10062());
            }
            if (level.method_31606(cursor) || !continuePredicate.test(cursor, state)) {
                return Optional.empty();
            }
        }
        return Optional.empty();
    }

    /** Pieces of this block pointing {@code direction}, counted back from {@code tipPos} to the root. */
    private int columnLength(class_1936 level, class_2338 tipPos, class_2350 direction) {
        class_2338.class_2339 cursor = tipPos.method_25503();
        int length = 0;
        while (length < this.maxColumnLength() && this.isPointedWithDirection(level.method_8320(cursor), direction)) {
            length++;
            cursor.method_10098(direction.method_10153());
        }
        return length;
    }

    @Nullable
    private class_2350 calculateTipDirection(class_4538 level, class_2338 pos, class_2350 preferred) {
        if (this.isValidPlacement(level, pos, preferred)) {
            return preferred;
        }
        return this.isValidPlacement(level, pos, preferred.method_10153()) ? preferred.method_10153() : null;
    }

    /**
     * The thickness a piece at {@code pos} pointing {@code direction} takes from its neighbours:
     * a tip (merged against an opposing tip when allowed), a frustum behind a tip, a middle
     * piece inside the column and a base piece at its root.
     */
    private class_5691 calculateThickness(class_4538 level, class_2338 pos, class_2350 direction, boolean tryMerge) {
        class_2350 opposite = direction.method_10153();
        class_2680 ahead = level.method_8320(pos.method_10093(direction));
        if (this.isPointedWithDirection(ahead, opposite)) {
            boolean merged = tryMerge || ahead.method_11654(THICKNESS) == class_5691.field_28064;
            return merged && this.canMergeTips() ? class_5691.field_28064 : class_5691.field_28065;
        }
        if (!this.isPointedWithDirection(ahead, direction)) {
            return class_5691.field_28065;
        }
        class_5691 aheadThickness = ahead.method_11654(THICKNESS);
        if (aheadThickness == class_5691.field_28065 || aheadThickness == class_5691.field_28064) {
            return class_5691.field_28066;
        }
        class_2680 behind = level.method_8320(pos.method_10093(opposite));
        return this.isPointedWithDirection(behind, direction) ? class_5691.field_28067 : class_5691.field_28068;
    }

    private boolean canDrip(class_2680 state) {
        return this.isStalactite(state) && state.method_11654(THICKNESS) == class_5691.field_28065
                && !state.method_11654(WATERLOGGED);
    }

    private boolean canTipGrow(class_2680 tipState, class_3218 level, class_2338 tipPos) {
        class_2350 direction = tipState.method_11654(TIP_DIRECTION);
        class_2680 ahead = level.method_8320(tipPos.method_10093(direction));
        if (!ahead.method_26227().method_15769()) {
            return false;
        }
        if (ahead.method_26215()) {
            return true;
        }
        return this.canMergeTips() && this.isUnmergedTipWithDirection(ahead, direction.method_10153());
    }

    /** A piece needs a sturdy face behind it, or a piece of this block pointing the same way. */
    private boolean isValidPlacement(class_4538 level, class_2338 pos, class_2350 direction) {
        class_2338 supportPos = pos.method_10093(direction.method_10153());
        class_2680 support = level.method_8320(supportPos);
        return support.method_26206(level, supportPos, direction) || this.isPointedWithDirection(support, direction);
    }

    private boolean isTip(class_2680 state, boolean allowMerged) {
        if (!state.method_27852(this)) {
            return false;
        }
        class_5691 thickness = state.method_11654(THICKNESS);
        return thickness == class_5691.field_28065 || allowMerged && thickness == class_5691.field_28064;
    }

    private boolean isUnmergedTipWithDirection(class_2680 state, class_2350 direction) {
        return this.isTip(state, false) && state.method_11654(TIP_DIRECTION) == direction;
    }

    private boolean isStalagmiteTip(class_2680 state) {
        return this.isUnmergedTipWithDirection(state, class_2350.field_11036);
    }

    private boolean isStalactite(class_2680 state) {
        return this.isPointedWithDirection(state, class_2350.field_11033);
    }

    private boolean isStalagmite(class_2680 state) {
        return this.isPointedWithDirection(state, class_2350.field_11036);
    }

    private boolean isStalactiteStartPos(class_2680 state, class_4538 level, class_2338 pos) {
        return this.isStalactite(state) && !level.method_8320(pos.method_10084()).method_27852(this);
    }

    /** Only pieces of this very block count, so columns never join another speleothem. */
    protected boolean isPointedWithDirection(class_2680 state, class_2350 direction) {
        return state.method_27852(this) && state.method_11654(TIP_DIRECTION) == direction;
    }

    private static boolean canDripThrough(class_1922 level, class_2338 pos, class_2680 state) {
        if (state.method_26215()) {
            return true;
        }
        if (state.method_26216(level, pos) || !state.method_26227().method_15769()) {
            return false;
        }
        // A non-solid block lets drips through only if its collision leaves the middle column free.
        return !class_259.method_1074(DRIP_THROUGH_SPACE, state.method_26220(level, pos), class_247.field_16896);
    }
}
