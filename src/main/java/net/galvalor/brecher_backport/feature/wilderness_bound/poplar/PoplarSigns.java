/*
 * Poplar sign and hanging-sign blocks with their own block entity classes. Standing and Wall
 * create SignEntity tied to POPLAR_SIGN_BE, while CeilingHanging and WallHanging create
 * HangingSignEntity tied to POPLAR_HANGING_SIGN_BE. Every block takes its wood type from
 * PoplarWood.woodType(), so PoplarWood.ensureRegistered must have run before any of these blocks
 * is constructed, or the constructor throws IllegalStateException. Each block's ticker is offered
 * through method_31618 with the block entity type it creates, so the entity class made in
 * method_10123 and the type passed for ticking must stay paired.
 */
package net.galvalor.brecher_backport.feature.wilderness_bound.poplar;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2508;
import net.minecraft.class_2551;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_7713;
import net.minecraft.class_7715;
import net.galvalor.brecher_backport.registry.ModContent;

public final class PoplarSigns {
    private PoplarSigns() {
    }

    public static final class SignEntity extends class_2625 {
        public SignEntity(class_2338 pos, class_2680 state) {
            // The holder is resolved when each entity is created, so POPLAR_SIGN_BE must be
            // registered before any poplar sign is placed or loaded.
            super(ModContent.POPLAR_SIGN_BE.get(), pos, state);
        }

        @Override
        public class_2596 method_38235() {
            // Both entity classes return the parent's method_38249 result cast to class_2596 in
            // place of the inherited method_38235.
            return (class_2596) super.method_38249();
        }
    }

    /**
     * Extends the same base as SignEntity, so the values that set it apart come only from the
     * three overrides below and its block entity type.
     */
    public static final class HangingSignEntity extends class_2625 {
        public HangingSignEntity(class_2338 pos, class_2680 state) {
            super(ModContent.POPLAR_HANGING_SIGN_BE.get(), pos, state);
        }

        @Override
        public int method_45469() {
            // Fixed override replacing the parent's value for this method; the next override does
            // the same with 60.
            return 9;
        }

        @Override
        public int method_45470() {
            return 60;
        }

        @Override
        public class_3414 method_54303() {
            // Supplies the vanilla sound field_46651 instead of the parent's sound.
            return class_3417.field_46651;
        }

        @Override
        public class_2596 method_38235() {
            return (class_2596) super.method_38249();
        }
    }

    public static final class Standing extends class_2508 {
        public Standing(class_4970.class_2251 properties) {
            super(PoplarWood.woodType(), properties);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new SignEntity(pos, state);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level,
            class_2680 state,
            class_2591<T> type
        ) {
            // Given POPLAR_SIGN_BE, the ticker is tied to the entity type that method_10123
            // creates; the cast to class_2625 holds because SignEntity extends it.
            return method_31618(
                type,
                ModContent.POPLAR_SIGN_BE.get(),
                (thisLevel, pos, thisState, blockEntity) ->
                    class_2625.method_49837(thisLevel, pos, thisState, (class_2625) blockEntity)
            );
        }
    }

    public static final class Wall extends class_2551 {
        public Wall(class_4970.class_2251 properties) {
            super(PoplarWood.woodType(), properties);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            // Wall signs share SignEntity and its type with standing signs, so one block entity
            // type serves both placements.
            return new SignEntity(pos, state);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level,
            class_2680 state,
            class_2591<T> type
        ) {
            return method_31618(
                type,
                ModContent.POPLAR_SIGN_BE.get(),
                (thisLevel, pos, thisState, blockEntity) ->
                    class_2625.method_49837(thisLevel, pos, thisState, (class_2625) blockEntity)
            );
        }
    }

    public static final class CeilingHanging extends class_7713 {
        public CeilingHanging(class_4970.class_2251 properties) {
            super(PoplarWood.woodType(), properties);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            // Hanging variants must create HangingSignEntity here and pass POPLAR_HANGING_SIGN_BE
            // to the ticker; mixing in the standing sign's type would break that pairing.
            return new HangingSignEntity(pos, state);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level,
            class_2680 state,
            class_2591<T> type
        ) {
            return method_31618(
                type,
                ModContent.POPLAR_HANGING_SIGN_BE.get(),
                (thisLevel, pos, thisState, blockEntity) ->
                    class_2625.method_49837(thisLevel, pos, thisState, (class_2625) blockEntity)
            );
        }
    }

    public static final class WallHanging extends class_7715 {
        public WallHanging(class_4970.class_2251 properties) {
            super(PoplarWood.woodType(), properties);
        }

        @Override
        public class_2586 method_10123(class_2338 pos, class_2680 state) {
            return new HangingSignEntity(pos, state);
        }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(
            class_1937 level,
            class_2680 state,
            class_2591<T> type
        ) {
            return method_31618(
                type,
                ModContent.POPLAR_HANGING_SIGN_BE.get(),
                (thisLevel, pos, thisState, blockEntity) ->
                    class_2625.method_49837(thisLevel, pos, thisState, (class_2625) blockEntity)
            );
        }
    }
}
