/*
 * Defines a closed set of effects that act on a living entity when called with a level and a
 * stack. Each effect is a record tagged by a string type. Both serializers use that tag to pick
 * the concrete record. The text codec dispatches on a "type" field. The buffer codec writes the
 * type string ahead of the record's own fields. So type(), codecFor and streamCodecFor must all
 * agree on the same five strings. apply returns a boolean: PlaySound always returns true, and the
 * others report the outcome of the entity calls they make.
 */
package net.galvalor.brecher_backport.content.component.item_use;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_4019;
import net.minecraft.class_5699;
import net.minecraft.class_5712;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * A new effect has to be added to this permits list, to both switch lookups and given a distinct
 * type() string, or it cannot be serialized.
 */
public sealed interface ConsumeEffect permits ConsumeEffect.ApplyStatusEffects, ConsumeEffect.RemoveStatusEffects,
        ConsumeEffect.ClearAllStatusEffects, ConsumeEffect.TeleportRandomly, ConsumeEffect.PlaySound {
    /**
     * The "type" string picks the MapCodec through codecFor, which throws IllegalArgumentException
     * for a name it does not know.
     */
    Codec<ConsumeEffect> CODEC = Codec.STRING.dispatch("type", ConsumeEffect::type, ConsumeEffect::codecFor);
    /**
     * The cast relies on effect.type() matching its own case in streamCodecFor, so each record is
     * encoded only by the codec for its own class.
     */
    class_9139<class_9129, ConsumeEffect> STREAM_CODEC = class_9139.method_56437((buffer, effect) -> {
        class_9135.field_48554.encode(buffer, effect.type());
        class_9139<class_9129, ConsumeEffect> codec = (class_9139<class_9129, ConsumeEffect>) streamCodecFor(effect.type());
        codec.encode(buffer, effect);
    }, buffer -> {
        // The type string must be the first thing read, mirroring the encoder, because it decides
        // which codec reads the remaining bytes.
        String type = class_9135.field_48554.decode(buffer);
        return streamCodecFor(type).decode(buffer);
    });

    String type();

    boolean apply(class_1937 level, class_1799 stack, class_1309 entity);

    private static MapCodec<? extends ConsumeEffect> codecFor(String type) {
        return switch (type) {
            case "apply_effects" -> ApplyStatusEffects.CODEC;
            case "remove_effects" -> RemoveStatusEffects.CODEC;
            case "clear_all_effects" -> ClearAllStatusEffects.CODEC;
            case "teleport_randomly" -> TeleportRandomly.CODEC;
            case "play_sound" -> PlaySound.CODEC;
            default -> throw new IllegalArgumentException("Unknown consume effect type " + type);
        };
    }

    /**
     * Kept in step with codecFor; a type present in one switch but not the other serializes one
     * way and fails the other.
     */
    private static class_9139<? super class_9129, ? extends ConsumeEffect> streamCodecFor(String type) {
        return switch (type) {
            case "apply_effects" -> ApplyStatusEffects.STREAM_CODEC;
            case "remove_effects" -> RemoveStatusEffects.STREAM_CODEC;
            case "clear_all_effects" -> ClearAllStatusEffects.STREAM_CODEC;
            case "teleport_randomly" -> TeleportRandomly.STREAM_CODEC;
            case "play_sound" -> PlaySound.STREAM_CODEC;
            default -> throw new IllegalArgumentException("Unknown consume effect type " + type);
        };
    }

    record ApplyStatusEffects(List<class_1293> effects, float probability) implements ConsumeEffect {
        /**
         * An absent "probability" decodes as 1.0, and values outside 0 to 1 are rejected by the
         * range codec.
         */
        static final MapCodec<ApplyStatusEffects> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_1293.field_48821.listOf().fieldOf("effects").forGetter(ApplyStatusEffects::effects),
                Codec.floatRange(0.0F, 1.0F).optionalFieldOf("probability", 1.0F).forGetter(ApplyStatusEffects::probability)
        ).apply(instance, ApplyStatusEffects::new));
        /**
         * Unlike the text form, the buffer always carries both the list and the float, with no
         * default applied.
         */
        static final class_9139<class_9129, ApplyStatusEffects> STREAM_CODEC = class_9139.method_56435(
                class_1293.field_49207.method_56433(class_9135.method_56363()), ApplyStatusEffects::effects,
                class_9135.field_48552, ApplyStatusEffects::probability, ApplyStatusEffects::new
        );

        public ApplyStatusEffects(List<class_1293> effects) {
            this(effects, 1.0F);
        }

        @Override
        public String type() {
            return "apply_effects";
        }

        @Override
        public boolean apply(class_1937 level, class_1799 stack, class_1309 entity) {
            // Applies nothing when the value from method_43057 is at or above probability; with
            // probability 0.25, a value of 0.3 returns false. With 1.0, any value below 1 passes.
            if (entity.method_59922().method_43057() >= probability) {
                return false;
            }

            boolean changed = false;
            for (class_1293 effect : effects) {
                // Each stored entry is wrapped in a newly constructed class_1293 rather than
                // passed as is. The |= keeps the result true once any call returns true, and
                // unlike || it still runs every later call.
                changed |= entity.method_6092(new class_1293(effect));
            }
            return changed;
        }
    }

    record RemoveStatusEffects(class_6885<class_1291> effects) implements ConsumeEffect {
        static final MapCodec<RemoveStatusEffects> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_6895.method_40340(class_7924.field_41208).fieldOf("effects").forGetter(RemoveStatusEffects::effects)
        ).apply(instance, RemoveStatusEffects::new));
        /**
         * Uses the same registry key as the text codec, so a tag-based set travels as its tag id
         * and a direct set travels as ids.
         */
        static final class_9139<class_9129, RemoveStatusEffects> STREAM_CODEC = class_9139.method_56434(
                HolderSetStreamCodec.create(class_7924.field_41208),
                RemoveStatusEffects::effects,
                RemoveStatusEffects::new
        );

        /**
         * Wraps a single holder into a set so callers with one effect need no set of their own.
         */
        public RemoveStatusEffects(class_6880<class_1291> effect) {
            this(class_6885.method_40246(effect));
        }

        @Override
        public String type() {
            return "remove_effects";
        }

        @Override
        public boolean apply(class_1937 level, class_1799 stack, class_1309 entity) {
            boolean changed = false;
            // Every holder in the set is tried; one removal returning true is enough to report a
            // change.
            for (class_6880<class_1291> effect : effects) {
                changed |= entity.method_6016(effect);
            }
            return changed;
        }
    }

    /**
     * Carries no data, so INSTANCE is shared. Both codecs are built from it, and the buffer holds
     * nothing for this effect beyond its type string.
     */
    record ClearAllStatusEffects() implements ConsumeEffect {
        public static final ClearAllStatusEffects INSTANCE = new ClearAllStatusEffects();
        static final MapCodec<ClearAllStatusEffects> CODEC = MapCodec.unit(INSTANCE);
        static final class_9139<class_9129, ClearAllStatusEffects> STREAM_CODEC = class_9139.method_56431(INSTANCE);

        @Override
        public String type() {
            return "clear_all_effects";
        }

        @Override
        public boolean apply(class_1937 level, class_1799 stack, class_1309 entity) {
            return entity.method_6012();
        }
    }

    record TeleportRandomly(float diameter) implements ConsumeEffect {
        /**
         * An absent "diameter" decodes as 16, matching the no-argument constructor.
         */
        static final MapCodec<TeleportRandomly> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_5699.field_34387.optionalFieldOf("diameter", 16.0F).forGetter(TeleportRandomly::diameter)
        ).apply(instance, TeleportRandomly::new));
        static final class_9139<class_9129, TeleportRandomly> STREAM_CODEC = class_9139.method_56434(
                class_9135.field_48552, TeleportRandomly::diameter, TeleportRandomly::new
        );

        public TeleportRandomly() {
            this(16.0F);
        }

        @Override
        public String type() {
            return "teleport_randomly";
        }

        @Override
        public boolean apply(class_1937 level, class_1799 stack, class_1309 entity) {
            // Only a class_3218 level proceeds, since method_32819 is needed for the vertical
            // bound; any other level returns false without moving the entity.
            if (!(level instanceof class_3218 serverLevel)) {
                return false;
            }

            // Up to 16 positions are tried; the first that method_6082 accepts ends the method.
            for (int attempt = 0; attempt < 16; attempt++) {
                // Each axis offset is (value - 0.5) * diameter, so with diameter 16 a value of
                // 0.75 moves x by +4 and 0.25 by -4.
                double x = entity.method_23317() + (entity.method_59922().method_43058() - 0.5) * diameter;
                // Clamps y between method_31607() and method_31607() + method_32819() - 1; with a
                // base of 0 and height 256, a raw y of 300 becomes 255.
                double y = class_3532.method_15350(
                        entity.method_23318() + (entity.method_59922().method_43058() - 0.5) * diameter,
                        level.method_31607(),
                        level.method_31607() + serverLevel.method_32819() - 1
                );
                double z = entity.method_23321() + (entity.method_59922().method_43058() - 0.5) * diameter;
                // Checked on every attempt, so the entity is detached via method_5848 before any
                // move is tried.
                if (entity.method_5765()) {
                    entity.method_5848();
                }

                // Captured before the move because the event below is raised at the departure
                // point, not the arrival.
                class_243 oldPosition = entity.method_19538();
                if (entity.method_6082(x, y, z, true)) {
                    level.method_32888(class_5712.field_39446, oldPosition, class_5712.class_7397.method_43285(entity));
                    // A class_4019 entity gets its own sound and source; every other entity shares
                    // field_14890 and field_15248.
                    class_3414 sound = entity instanceof class_4019 ? class_3417.field_24630 : class_3417.field_14890;
                    class_3419 source = entity instanceof class_4019 ? class_3419.field_15254 : class_3419.field_15248;
                    level.method_54762(null, entity.method_23317(), entity.method_23318(), entity.method_23321(), sound, source);
                    entity.method_38785();

                    // Only a class_1657 gets the extra method_58396 call after a successful move.
                    if (entity instanceof class_1657 player) {
                        player.method_58396();
                    }

                    return true;
                }
            }
            // Reached only after all 16 attempts were refused.
            return false;
        }
    }

    record PlaySound(class_6880<class_3414> sound) implements ConsumeEffect {
        static final MapCodec<PlaySound> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                class_3414.field_41699.fieldOf("sound").forGetter(PlaySound::sound)
        ).apply(instance, PlaySound::new));
        static final class_9139<class_9129, PlaySound> STREAM_CODEC = class_9139.method_56434(
                class_3414.field_48279, PlaySound::sound, PlaySound::new
        );

        @Override
        public String type() {
            return "play_sound";
        }

        @Override
        public boolean apply(class_1937 level, class_1799 stack, class_1309 entity) {
            // Plays at the entity's method_24515 position with method_5634 as the category, volume
            // and pitch 1.0, and a null first argument. It returns true without checking any
            // result.
            level.method_8396(null, entity.method_24515(), sound.comp_349(), entity.method_5634(), 1.0F, 1.0F);
            return true;
        }
    }
}
