/*
 * Builds the happy ghast's brain setup. brainProvider pairs the memory list with the sensor list.
 * makeBrain then fills a supplied brain with three activities, sets a one-element set through
 * method_18890 and a default through method_18897, and calls method_24536 last before returning
 * the same instance. updateActivity re-picks between two of those activities on the ghast's own
 * brain.
 */
package net.galvalor.brecher_backport.feature.chase_the_skies.happy_ghast.lifecycle;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;

import java.util.Set;

import net.minecraft.class_4095;
import net.minecraft.class_4110;
import net.minecraft.class_4112;
import net.minecraft.class_4118;
import net.minecraft.class_4120;
import net.minecraft.class_4125;
import net.minecraft.class_4140;
import net.minecraft.class_4141;
import net.minecraft.class_4148;
import net.minecraft.class_4149;
import net.minecraft.class_4168;
import net.minecraft.class_4818;
import net.minecraft.class_5753;
import net.minecraft.class_6019;

final class HappyGhastAi {
    /**
     * Range bounds 3 and 16, shared by the two BabyFollowVisibleTarget entries at priorities 2 and
     * 3 so both keep the same limits.
     */
    private static final class_6019 ADULT_FOLLOW_RANGE = class_6019.method_35017(3, 16);

    private HappyGhastAi() {
    }

    static class_4095.class_5303<HappyGhast> brainProvider() {
        return class_4095.method_28311(memoryTypes(), sensorTypes());
    }

    private static ImmutableList<class_4149<? extends class_4148<? super HappyGhast>>> sensorTypes() {
        class_4149<?> temptation = HappyGhastContent.TEMPTATION_SENSOR.get();
        class_4149<?> nearestAdult = HappyGhastContent.NEAREST_ADULT_SENSOR.get();
        // The two mod sensors come from holders typed with a wildcard, so they are cast unchecked
        // to the list's element type. Their get calls run on every call of this method.
        return ImmutableList.of(class_4149.field_18466, class_4149.field_18469, (class_4149<? extends class_4148<? super HappyGhast>>) temptation, (class_4149<? extends class_4148<? super HappyGhast>>) nearestAdult, class_4149.field_18467);
    }

    private static ImmutableList<class_4140<?>> memoryTypes() {
        return ImmutableList.of(
            class_4140.field_18445, class_4140.field_18446, class_4140.field_19293, class_4140.field_18449,
            class_4140.field_18441, class_4140.field_18442, class_4140.field_28325, class_4140.field_28326,
            class_4140.field_28327, class_4140.field_18448, class_4140.field_39408, class_4140.field_18451,
            class_4140.field_18452, class_4140.field_25359, class_4140.field_18443, class_4140.field_18444, class_4140.field_22354
        );
    }

    static class_4095<?> makeBrain(class_4095<HappyGhast> brain) {
        brain.method_18882(class_4168.field_18594, 0, ImmutableList.of(
            new class_4125(0.8F), new HappyGhastPanic(2.0F), new class_4110(45, 90), new class_4112(),
            new class_5753(class_4140.field_28326)
        ));
        // Entries are paired with integers 1 to 4. The tempting behaviour comes first, then the
        // two follow behaviours at speed 1.1 aimed at field_18444 and field_25359, then a
        // class_4118 holding two options of equal weight 1.
        brain.method_18881(class_4168.field_18595, ImmutableList.of(
            Pair.of(Integer.valueOf(1), new HappyGhastFollowTemptation(entity -> 1.25F, entity -> 3.0D)),
            Pair.of(Integer.valueOf(2), BabyFollowVisibleTarget.create(ADULT_FOLLOW_RANGE, entity -> 1.1F, class_4140.field_18444, true)),
            Pair.of(Integer.valueOf(3), BabyFollowVisibleTarget.create(ADULT_FOLLOW_RANGE, entity -> 1.1F, class_4140.field_25359, true)),
            Pair.of(Integer.valueOf(4), new class_4118(ImmutableList.of(
                Pair.of(class_4818.method_47025(1.0F), Integer.valueOf(1)),
                Pair.of(class_4120.method_47104(1.0F, 3), Integer.valueOf(1))
            )))
        ));
        // field_18599 gets no behaviours of its own; it is tied only to the field_39408 memory
        // with condition field_18456.
        brain.method_24529(class_4168.field_18599, ImmutableList.of(), Set.of(Pair.of(class_4140.field_39408, class_4141.field_18456)));
        brain.method_18890(Set.of(class_4168.field_18594));
        brain.method_18897(class_4168.field_18595);
        brain.method_24536();
        return brain;
    }

    static void updateActivity(HappyGhast ghast) {
        ghast.method_18868().method_24531(ImmutableList.of(class_4168.field_18599, class_4168.field_18595));
    }
}
