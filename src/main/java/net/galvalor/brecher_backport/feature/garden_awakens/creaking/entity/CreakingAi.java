package net.galvalor.brecher_backport.feature.garden_awakens.creaking.entity;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.mojang.datafixers.util.Pair;

import java.util.Optional;
import java.util.Set;

import net.minecraft.class_1268;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;
import net.minecraft.class_4095;
import net.minecraft.class_4097;
import net.minecraft.class_4101;
import net.minecraft.class_4102;
import net.minecraft.class_4110;
import net.minecraft.class_4112;
import net.minecraft.class_4118;
import net.minecraft.class_4120;
import net.minecraft.class_4125;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4142;
import net.minecraft.class_4148;
import net.minecraft.class_4149;
import net.minecraft.class_4168;
import net.minecraft.class_4818;
import net.minecraft.class_6019;
import net.minecraft.class_7895;

/**
 * The Creaking's brain: a core activity that swims, looks and walks, an idle activity that strolls
 * and looks around, and a fight activity that chases and hits its attack target. Creaking.activate
 * sets the attack target and Creaking.deactivate clears it; this class only acts on it.
 */
public final class CreakingAi {
    private CreakingAi() {
    }

    /**
     * Every memory a behaviour or Creaking reads must be listed here, or the brain has no slot for
     * it: Creaking.checkCanMove reads the nearest players, and activate writes the attack target.
     */
    private static final ImmutableList<class_4140<?>> MEMORY_TYPES = ImmutableList.of(
            class_4140.field_18441,
            class_4140.field_18442,
            class_4140.field_18443,
            class_4140.field_18444,
            class_4140.field_22354,
            class_4140.field_18446,
            class_4140.field_18445,
            class_4140.field_19293,
            class_4140.field_18449,
            class_4140.field_22355);

    private static final ImmutableList<class_4149<? extends class_4148<? super Creaking>>> SENSOR_TYPES =
            ImmutableList.of(class_4149.field_18466, class_4149.field_18467);

    public static class_4095.class_5303<Creaking> brainProvider() {
        return class_4095.method_28311(MEMORY_TYPES, SENSOR_TYPES);
    }

    /**
     * The default activity is idle; fight takes over only while an attack target is remembered.
     */
    public static class_4095<?> makeBrain(Creaking creaking, class_4095<Creaking> brain) {
        initCoreActivity(brain);
        initIdleActivity(brain);
        initFightActivity(brain);
        brain.method_18890(Set.of(class_4168.field_18594));
        brain.method_18897(class_4168.field_18595);
        brain.method_24536();
        return brain;
    }

    /**
     * A frozen creaking falls back to the default activity, so no chase is in progress when it
     * is released again.
     */
    public static void updateActivity(Creaking creaking) {
        if (!creaking.canMove()) {
            creaking.method_18868().method_24536();
        } else {
            creaking.method_18868().method_24531(ImmutableList.of(class_4168.field_22396, class_4168.field_18595));
        }
    }

    private static void initCoreActivity(class_4095<Creaking> brain) {
        brain.method_18882(class_4168.field_18594, 0, ImmutableList.of(
                new class_4125(0.8F),
                new class_4110(45, 90),
                new class_4112()));
    }

    private static void initIdleActivity(class_4095<Creaking> brain) {
        // Idle movement runs at the slow idling speed; looking at a player now and then comes
        // first so a watching player is noticed.
        brain.method_18882(class_4168.field_18595, 10, ImmutableList.of(
                class_7895.method_47069(class_1299.field_6097, 8.0F, class_6019.method_35017(30, 60)),
                new class_4118<>(ImmutableList.of(
                        Pair.of(class_4818.method_47015(Creaking.SPEED_MULTIPLIER_WHEN_IDLING, 10, 7), 2),
                        Pair.of(class_4120.method_47104(Creaking.SPEED_MULTIPLIER_WHEN_IDLING, 3), 2),
                        Pair.of(new class_4101(30, 60), 1)))));
    }

    private static void initFightActivity(class_4095<Creaking> brain) {
        brain.method_24529(class_4168.field_22396, ImmutableList.of(Pair.of(10, new ChaseAndAttack())),
                Set.of(Pair.of(class_4140.field_22355, class_4141.field_18456)));
    }

    /**
     * Chases the attack target and hits it every ATTACK_INTERVAL ticks while the creaking may
     * move. A target that is no longer the nearest visible player, or is dead, is forgotten, which
     * ends the fight activity.
     */
    private static final class ChaseAndAttack extends class_4097<Creaking> {
        private int cooldown;

        private ChaseAndAttack() {
            super(ImmutableMap.of(class_4140.field_22355, class_4141.field_18456));
        }

        @Override
        protected boolean method_18927(class_3218 level, Creaking creaking, long time) {
            return target(creaking).isPresent();
        }

        @Override
        protected void method_18924(class_3218 level, Creaking creaking, long time) {
            Optional<class_1309> target = target(creaking);
            if (target.isEmpty()) {
                return;
            }
            class_1309 living = target.get();
            if (!living.method_5805() || !isStillNearestPlayer(creaking, living)) {
                creaking.method_18868().method_18875(class_4140.field_22355);
                return;
            }
            if (this.cooldown > 0) {
                this.cooldown--;
            }
            // A frozen creaking keeps its target but neither walks nor strikes.
            if (!creaking.canMove()) {
                return;
            }
            creaking.method_18868().method_18878(class_4140.field_18446, new class_4102(living, true));
            double reach = creaking.method_17681() * 2.0F + living.method_17681();
            if (creaking.method_5858(living) <= reach * reach) {
                if (this.cooldown <= 0) {
                    this.cooldown = Creaking.ATTACK_INTERVAL;
                    creaking.method_6104(class_1268.field_5808);
                    creaking.method_6121(living);
                }
            } else {
                creaking.method_18868().method_18878(class_4140.field_18445, new class_4142(living, 1.0F, 0));
            }
        }

        @Override
        protected void method_18926(class_3218 level, Creaking creaking, long time) {
            creaking.method_18868().method_18875(class_4140.field_18445);
        }

        private static Optional<class_1309> target(Creaking creaking) {
            return creaking.method_18868().method_18904(class_4140.field_22355);
        }

        private static boolean isStillNearestPlayer(Creaking creaking, class_1309 target) {
            Optional<class_1657> nearest = creaking.method_18868().method_18904(class_4140.field_18444);
            return nearest.filter(player -> player == target).isPresent();
        }
    }
}
