/*
 * Base for cube mobs whose size, kept in a synced data entry, sets two attribute bases, the
 * hitbox, passenger offset and the value passed with each sound, and whose movement comes in timed
 * jumps. The built-in goals only hand a heading and a wanted speed to CubeMoveControl, and each
 * tick that control turns them into rotation, forward speed and jumps. The tick override compares
 * method_24828 with wasOnGround to set a squish target that decays toward zero, and on landing
 * spawns particles and plays a sound. Subclasses supply extra goals, particle, sounds and the
 * mechanicsEnabled switch that the goals and the move control check first.
 */
package net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube;

import java.util.EnumSet;

import net.minecraft.class_1296;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1335;
import net.minecraft.class_1352;
import net.minecraft.class_1937;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3414;
import net.minecraft.class_3532;
import net.minecraft.class_4048;
import net.minecraft.class_4050;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

public abstract class AbstractCubeMob extends class_1296 {
    /**
     * Synced size entry; method_5693 registers it with 1 and setSize keeps it within 1..127.
     */
    protected static final class_2940<Integer> DATA_SIZE = class_2945.method_12791(AbstractCubeMob.class, class_2943.field_13327);
    /**
     * targetSquish is the goal value; each tick squish moves half of the remaining gap toward it,
     * and oSquish keeps the value from before that step.
     */
    public float targetSquish;
    public float squish;
    public float oSquish;
    /**
     * Last tick's method_24828 result; it is saved in the tag so that a cube loaded while grounded
     * is not treated as freshly landed on its first tick.
     */
    private boolean wasOnGround;

    protected AbstractCubeMob(class_1299<? extends AbstractCubeMob> type, class_1937 level) {
        super(type, level);
        this.method_46396();
        // The goals below steer the cube only when method_5962() returns a CubeMoveControl, which
        // this assignment is set up to provide.
        this.field_6207 = new CubeMoveControl<>(this);
    }

    /**
     * Built-in goals use priorities 1, 4 and 5; subclass goals from addBehaviourGoals are added
     * after them.
     */
    protected void method_5959() {
        this.field_6201.method_6277(1, new FloatGoal(this));
        this.field_6201.method_6277(4, new RandomDirectionGoal(this));
        this.field_6201.method_6277(5, new KeepJumpingGoal(this));
        this.addBehaviourGoals();
    }

    protected abstract void addBehaviourGoals();

    /**
     * When false, all three built-in goals refuse to start, the move control sets speed to 0 and
     * the tick clears targetSquish.
     */
    protected abstract boolean mechanicsEnabled();

    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(DATA_SIZE, 1);
    }

    /**
     * Size is clamped before use: 200 becomes 127, giving attribute bases 508 and 0.2 + 12.7 =
     * 12.9; size 3 gives 12 and 0.5. Dimensions are refreshed after storing so method_55694 reads
     * the new size.
     */
    public void setSize(int size, boolean updateHealth) {
        int actual = class_3532.method_15340(size, 1, 127);
        this.field_6011.method_12778(DATA_SIZE, actual);
        this.method_23311();
        this.method_18382();
        this.method_5996(class_5134.field_23716).method_6192((double)(4 * actual));
        this.method_5996(class_5134.field_23719).method_6192((double)(0.2F + 0.1F * (float)actual));
        if (updateHealth) {
            // Only with updateHealth does method_6063() get copied into method_6033.
            this.method_6033(this.method_6063());
        }
    }

    public int getSize() {
        return this.field_6011.method_12789(DATA_SIZE);
    }

    /**
     * Size 1 is the clamped minimum, so this is true exactly at size 1; it raises the jump sound
     * pitch.
     */
    public boolean isTiny() {
        return this.getSize() <= 1;
    }

    public void method_5652(class_2487 tag) {
        super.method_5652(tag);
        // Size is stored minus one and read back plus one, so size 3 is saved as 2 and loads as 3.
        tag.method_10569("Size", this.getSize() - 1);
        tag.method_10556("wasOnGround", this.wasOnGround);
    }

    public void method_5749(class_2487 tag) {
        // updateHealth is false so loading a size leaves health to what the rest of the tag
        // restores.
        this.setSize(tag.method_10550("Size") + 1, false);
        super.method_5749(tag);
        this.wasOnGround = tag.method_10577("wasOnGround");
    }

    /**
     * Example: landing sets targetSquish to -0.5, then the decay at the end makes it -0.3; next
     * tick squish goes 0 → -0.15 and targetSquish falls to -0.18.
     */
    public void method_5773() {
        this.oSquish = this.squish;
        this.squish += (this.targetSquish - this.squish) * 0.5F;
        super.method_5773();
        if (!this.mechanicsEnabled()) {
            this.targetSquish = 0.0F;
            this.wasOnGround = this.method_24828();
        } else {
            // Landing edge: grounded now, not grounded last tick.
            if (this.method_24828() && !this.wasOnGround) {
                // With comp_2185 = 1.02 the diameter is 2.04 and the loop runs while i < 32.64,
                // spawning 33 particles at a random angle and at 50% up to 100% of the radius from
                // the centre.
                float diameter = this.method_18377(this.method_18376()).comp_2185() * 2.0F;
                float radius = diameter / 2.0F;
                class_2394 particle = this.getParticleType();
                if (particle != null) {
                    for(int i = 0; (float)i < diameter * 16.0F; ++i) {
                        float angle = this.field_5974.method_43057() * 6.2831855F;
                        float distance = this.field_5974.method_43057() * 0.5F + 0.5F;
                        this.method_37908().method_8406(particle, this.method_23317() + (double)(class_3532.method_15374(angle) * radius * distance), this.method_23318(), this.method_23321() + (double)(class_3532.method_15362(angle) * radius * distance), 0.0, 0.0, 0.0);
                    }
                }

                // Landing pitch ignores size, unlike getSoundPitch used for jumps.
                this.method_5783(this.getSquishSound(), this.method_6107(), landingSoundPitch(this.field_5974.method_43057(), this.field_5974.method_43057()));
                this.targetSquish = -0.5F;
            } else if (!this.method_24828() && this.wasOnGround) {
                // Leaving the ground stretches the cube; the decay below turns 1.0 into 0.6 in the
                // same tick.
                this.targetSquish = 1.0F;
            }
            this.wasOnGround = this.method_24828();
            this.targetSquish *= 0.6F;
        }
    }

    /**
     * Coordinates are read before super and written back after, so a size change recomputes the
     * box without moving the cube.
     */
    public void method_18382() {
        double x = this.method_23317();
        double y = this.method_23318();
        double z = this.method_23321();
        super.method_18382();
        this.method_5814(x, y, z);
    }

    public void method_5674(class_2940<?> accessor) {
        if (DATA_SIZE.equals(accessor)) {
            this.method_18382();
            // On a size change the heading is copied from field_6241 to the yaw and field_6283;
            // while method_5799 holds, there is a 1 in 20 chance of calling method_5746.
            this.method_36456(this.field_6241);
            this.field_6283 = this.field_6241;
            if (this.method_5799() && this.field_5974.method_43048(20) == 0) {
                this.method_5746();
            }
        }

        super.method_5674(accessor);
    }

    protected class_243 method_52533(class_1297 passenger, class_4048 dimensions, float scale) {
        // The passenger sits slightly below the top: comp_2186 2.04, size 4 and scale 1 give 2.04
        // - 0.0625 = 1.9775.
        return new class_243(0.0, dimensions.comp_2186() - (double)0.015625F * (double)this.getSize() * (double)scale, (double)0.0F);
    }

    public int method_5978() {
        return 0;
    }

    public class_4048 method_55694(class_4050 pose) {
        // Base dimensions of the type scaled by size, the same for every pose.
        return this.method_5864().method_18386().method_18383(this.getSize());
    }

    /**
     * Keeps horizontal velocity, replaces the vertical part with method_6106() and sets
     * field_6007.
     */
    public void method_6043() {
        class_243 movement = this.method_18798();
        this.method_18800(movement.field_1352, this.method_6106(), movement.field_1350);
        this.field_6007 = true;
    }

    /**
     * 10 to 29 ticks; aggressive movement divides this by 3, giving 3 to 9.
     */
    protected int getJumpDelay() {
        return this.field_5974.method_43048(20) + 10;
    }

    protected float getSoundPitch() {
        // The random factor lies between 0.8 and 1.2, so tiny cubes get 1.12 to 1.68 and larger
        // ones 0.64 to 0.96.
        float scale = this.isTiny() ? 1.4F : 0.8F;
        return ((this.field_5974.method_43057() - this.field_5974.method_43057()) * 0.2F + 1.0F) * scale;
    }

    /**
     * a - b lies between -1 and 1, so the result lies between 1.0 and 1.5, and is 1.25 when both
     * are equal.
     */
    static float landingSoundPitch(float firstRandom, float secondRandom) {
        return ((firstRandom - secondRandom) * 0.2F + 1.0F) / 0.8F;
    }

    /**
     * Grows with size: size 3 gives 1.2.
     */
    protected float method_6107() {
        return 0.4F * (float)this.getSize();
    }

    @Nullable
    protected abstract class_2394 getParticleType();

    protected abstract class_3414 getJumpSound();

    protected abstract class_3414 getSquishSound();

    /**
     * Goals write yRot, aggressive and the wanted speed; method_6240 consumes them each tick,
     * while jumpDelay counts down ground ticks between jumps.
     */
    protected static class CubeMoveControl<T extends AbstractCubeMob> extends class_1335 {
        private final T cube;
        private float yRot;
        private int jumpDelay;
        private boolean aggressive;

        protected CubeMoveControl(T cube) {
            super(cube);
            this.cube = cube;
            this.yRot = cube.method_36454();
        }

        public void setDirection(float yRot, boolean aggressive) {
            this.yRot = yRot;
            this.aggressive = aggressive;
        }

        public void setWantedMovement(double speed) {
            // The state set here is reset by method_6240 after one use, so a goal must call this
            // every tick to keep the cube moving.
            this.field_6372 = speed;
            this.field_6374 = class_1336.field_6378;
        }

        public void method_6240() {
            if (!this.cube.mechanicsEnabled()) {
                this.cube.method_6125(0.0F);
            } else {
                // Turns toward yRot through method_6238 with 90.0F as the step argument and aligns
                // field_6241 and field_6283 with the new yaw.
                this.cube.method_36456(this.method_6238(this.cube.method_36454(), this.yRot, 90.0F));
                this.cube.field_6241 = this.cube.method_36454();
                this.cube.field_6283 = this.cube.method_36454();
                if (this.field_6374 != class_1336.field_6378) {
                    // With no wanted movement this tick, method_5930 gets 0.
                    this.cube.method_5930(0.0F);
                } else {
                    this.field_6374 = class_1336.field_6377;
                    this.cube.method_6125((float)(this.field_6372 * this.cube.method_45325(class_5134.field_23719)));
                    if (this.cube.method_24828()) {
                        // Post-decrement: a delay of 0 jumps this tick, then a fresh delay is
                        // drawn; in the air the delay is not touched and the speed set above
                        // stays.
                        if (this.jumpDelay-- <= 0) {
                            this.jumpDelay = this.cube.getJumpDelay();
                            if (this.aggressive) {
                                this.jumpDelay /= 3;
                            }

                            this.cube.method_5993().method_6233();
                            this.cube.method_5783(this.cube.getJumpSound(), this.cube.method_6107(), this.cube.getSoundPitch());
                        } else {
                            // Between jumps, on the ground, all movement inputs are zeroed so the
                            // cube waits in place.
                            this.cube.field_6212 = 0.0F;
                            this.cube.field_6250 = 0.0F;
                            this.cube.method_6125(0.0F);
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts only while method_5799 or method_5771 holds; each tick it jumps with 80% chance and
     * asks for speed 1.2.
     */
    private static final class FloatGoal extends class_1352 {
        private final AbstractCubeMob cube;

        FloatGoal(AbstractCubeMob cube) {
            this.cube = cube;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405));
            // Also calls method_6354(true) on method_5942() once when the goal is built.
            cube.method_5942().method_6354(true);
        }

        public boolean method_6264() {
            return this.cube.mechanicsEnabled() && (this.cube.method_5799() || this.cube.method_5771());
        }

        public boolean method_38846() {
            return true;
        }

        public void method_6268() {
            if (this.cube.method_59922().method_43057() < 0.8F) {
                this.cube.method_5993().method_6233();
            }

            if (this.cube.method_5962() instanceof CubeMoveControl) {
                CubeMoveControl<?> move = (CubeMoveControl)this.cube.method_5962();
                move.setWantedMovement(1.2);
            }

        }
    }

    /**
     * Shares both flags with FloatGoal and asks for speed 1.0 every tick while method_5765 is
     * false.
     */
    private static final class KeepJumpingGoal extends class_1352 {
        private final AbstractCubeMob cube;

        KeepJumpingGoal(AbstractCubeMob cube) {
            this.cube = cube;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18407, class_1352.class_4134.field_18405));
        }

        public boolean method_6264() {
            return this.cube.mechanicsEnabled() && !this.cube.method_5765();
        }

        public void method_6268() {
            if (this.cube.method_5962() instanceof CubeMoveControl) {
                CubeMoveControl<?> move = (CubeMoveControl)this.cube.method_5962();
                move.setWantedMovement(1.0);
            }

        }
    }

    /**
     * Runs only with no method_5968 result and while grounded or in either liquid state.
     */
    private static final class RandomDirectionGoal extends class_1352 {
        private final AbstractCubeMob cube;
        private float direction;
        private int delay;

        RandomDirectionGoal(AbstractCubeMob cube) {
            this.cube = cube;
            this.method_6265(EnumSet.of(class_1352.class_4134.field_18406));
        }

        public boolean method_6264() {
            return this.cube.mechanicsEnabled() && this.cube.method_5968() == null && (this.cube.method_24828() || this.cube.method_5799() || this.cube.method_5771());
        }

        public void method_6268() {
            // Every 40 to 99 ticks, passed through method_38847, a new whole-degree heading from 0
            // to 359 is picked and then re-sent each tick as non-aggressive.
            if (--this.delay <= 0) {
                this.delay = method_38847(40 + this.cube.method_59922().method_43048(60));
                this.direction = (float)this.cube.method_59922().method_43048(360);
            }

            if (this.cube.method_5962() instanceof CubeMoveControl) {
                CubeMoveControl<?> move = (CubeMoveControl)this.cube.method_5962();
                move.setDirection(this.direction, false);
            }

        }
    }
}
