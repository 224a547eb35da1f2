package net.galvalor.brecher_backport.content.component.equipment;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.class_1299;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_6880;
import net.minecraft.class_6885;
import net.minecraft.class_6895;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/**
 * The {@code equippable} component: the slot an item goes in, who may wear it, and how it is put
 * on and taken off (dispensers, swapping, right-clicking a mob, shearing it off). A value decoded
 * from a newer schema also keeps that data, so it is written back unchanged (see
 * {@link EquippablePersistence}).
 */
public record Equippable(EquippableSlot slot, Optional<class_6880<class_3414>> equipSound, Optional<class_2960> assetId,
                         Optional<class_6885<class_1299<?>>> allowedEntities, boolean dispensable, boolean swappable,
                         boolean damageOnHurt, boolean equipOnInteract, boolean canBeSheared,
                         class_6880<class_3414> shearingSound, Optional<class_2487> preservedFuture,
                         Optional<String> preservedFutureJson) {
    /**
     * The shearing sound of a component that has none: vanilla's intentionally empty sound, so
     * playing it is silent. The codecs write it as an absent field.
     */
    private static final class_6880<class_3414> NO_SHEARING_SOUND =
            class_6880.method_40223(class_3414.method_47908(class_2960.method_60656("intentionally_empty")));

    /**
     * The fields alone, without the schema stamp. An absent shearing sound means none: data
     * written before the stamp existed gets the old default added back by EquippablePersistence.
     */
    public static final Codec<Equippable> FIELDS_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            EquippableSlot.CODEC.fieldOf("slot").forGetter(Equippable::slot),
            class_3414.field_41699.optionalFieldOf("equip_sound").forGetter(Equippable::equipSound),
            class_2960.field_25139.optionalFieldOf("asset_id").forGetter(Equippable::assetId),
            class_6895.method_40340(class_7924.field_41266).optionalFieldOf("allowed_entities").forGetter(Equippable::allowedEntities),
            Codec.BOOL.optionalFieldOf("dispensable", true).forGetter(Equippable::dispensable),
            Codec.BOOL.optionalFieldOf("swappable", true).forGetter(Equippable::swappable),
            Codec.BOOL.optionalFieldOf("damage_on_hurt", true).forGetter(Equippable::damageOnHurt),
            Codec.BOOL.optionalFieldOf("equip_on_interact", false).forGetter(Equippable::equipOnInteract),
            Codec.BOOL.optionalFieldOf("can_be_sheared", false).forGetter(Equippable::canBeSheared),
            class_3414.field_41699.optionalFieldOf("shearing_sound").forGetter(Equippable::declaredShearingSound)
    ).apply(instance, (slot, equipSound, assetId, allowedEntities, dispensable, swappable, damageOnHurt, equipOnInteract,
            canBeSheared, shearingSound) -> new Equippable(slot, equipSound, assetId, allowedEntities, dispensable, swappable,
            damageOnHurt, equipOnInteract, canBeSheared, shearingSound.orElse(NO_SHEARING_SOUND), Optional.empty(),
            Optional.empty())));

    /** Stamped with the schema, and keeping newer-schema data as read. */
    public static final Codec<Equippable> CODEC = new EquippablePersistence();

    private static final class_9139<class_9129, Optional<class_6880<class_3414>>> OPTIONAL_SOUND =
            class_9135.method_56382(class_3414.field_48279);
    private static final class_9139<class_9129, Optional<class_6885<class_1299<?>>>> OPTIONAL_ENTITIES =
            class_9135.method_56382(HolderSetStreamCodec.create(class_7924.field_41266));

    /**
     * The fields in record order. Preserved newer-schema data stays on the server: a client only
     * needs what the component does.
     */
    public static final class_9139<class_9129, Equippable> STREAM_CODEC = class_9139.method_56437(
            (buffer, value) -> {
                EquippableSlot.STREAM_CODEC.encode(buffer, value.slot());
                OPTIONAL_SOUND.encode(buffer, value.equipSound());
                class_9135.method_56382(class_2960.field_48267).encode(buffer, value.assetId());
                OPTIONAL_ENTITIES.encode(buffer, value.allowedEntities());
                class_9135.field_48547.encode(buffer, value.dispensable());
                class_9135.field_48547.encode(buffer, value.swappable());
                class_9135.field_48547.encode(buffer, value.damageOnHurt());
                class_9135.field_48547.encode(buffer, value.equipOnInteract());
                class_9135.field_48547.encode(buffer, value.canBeSheared());
                OPTIONAL_SOUND.encode(buffer, value.declaredShearingSound());
            },
            buffer -> new Equippable(EquippableSlot.STREAM_CODEC.decode(buffer), OPTIONAL_SOUND.decode(buffer),
                    class_9135.method_56382(class_2960.field_48267).decode(buffer), OPTIONAL_ENTITIES.decode(buffer),
                    class_9135.field_48547.decode(buffer), class_9135.field_48547.decode(buffer),
                    class_9135.field_48547.decode(buffer), class_9135.field_48547.decode(buffer),
                    class_9135.field_48547.decode(buffer), OPTIONAL_SOUND.decode(buffer).orElse(NO_SHEARING_SOUND),
                    Optional.empty(), Optional.empty()));

    /** Copies the preserved compound, so later edits of the source do not reach the component. */
    public Equippable {
        preservedFuture = preservedFuture.map(class_2487::method_10553);
    }

    /** A builder for {@code slot} with the defaults of a plain wearable. */
    public static Builder builder(EquippableSlot slot) {
        return new Builder(slot);
    }

    /** Whether an entity of {@code type} may wear it; with no list, every entity may. */
    public boolean canBeEquippedBy(class_1299<?> type) {
        return allowedEntities.isEmpty() || allowedEntities.get().method_40241(class_7923.field_41177.method_47983(type));
    }

    /** The preserved newer-schema compound, as a copy, so callers cannot change the component. */
    @Override
    public Optional<class_2487> preservedFuture() {
        return preservedFuture.map(class_2487::method_10553);
    }

    /** This component carrying {@code source}, a newer-schema payload, and its JSON text if it came as JSON. */
    public Equippable preserving(class_2487 source, Optional<String> json) {
        return new Equippable(slot, equipSound, assetId, allowedEntities, dispensable, swappable, damageOnHurt,
                equipOnInteract, canBeSheared, shearingSound, Optional.of(source), json);
    }

    /** The shearing sound as data holds it: empty when there is none. */
    private Optional<class_6880<class_3414>> declaredShearingSound() {
        return shearingSound == NO_SHEARING_SOUND ? Optional.empty() : Optional.of(shearingSound);
    }

    /**
     * Builds an {@link Equippable}. Unset, it is dispensable, swappable and damaged when its wearer
     * is hurt, neither equipped by interaction nor shearable, without an equip sound, asset or
     * entity list, and sheared off with the shears' snip.
     */
    public static final class Builder {
        private final EquippableSlot slot;
        private Optional<class_6880<class_3414>> equipSound = Optional.empty();
        private Optional<class_2960> assetId = Optional.empty();
        private Optional<class_6885<class_1299<?>>> allowedEntities = Optional.empty();
        private boolean dispensable = true;
        private boolean swappable = true;
        private boolean damageOnHurt = true;
        private boolean equipOnInteract;
        private boolean canBeSheared;
        private class_6880<class_3414> shearingSound = class_7923.field_41172.method_47983(class_3417.field_14975);

        private Builder(EquippableSlot slot) {
            this.slot = slot;
        }

        public Builder setEquipSound(class_6880<class_3414> sound) {
            this.equipSound = Optional.of(sound);
            return this;
        }

        public Builder setAsset(class_2960 asset) {
            this.assetId = Optional.of(asset);
            return this;
        }

        /** Only these types may wear it; none at all means no entity may. */
        public Builder setAllowedEntities(class_1299<?>... types) {
            return setAllowedEntities(class_6885.method_40242(Arrays.stream(types)
                    .<class_6880<class_1299<?>>>map(type -> class_7923.field_41177.method_47983(type)).toList()));
        }

        public Builder setAllowedEntities(class_6885<class_1299<?>> types) {
            this.allowedEntities = Optional.of(types);
            return this;
        }

        public Builder setDispensable(boolean dispensable) {
            this.dispensable = dispensable;
            return this;
        }

        public Builder setSwappable(boolean swappable) {
            this.swappable = swappable;
            return this;
        }

        public Builder setDamageOnHurt(boolean damageOnHurt) {
            this.damageOnHurt = damageOnHurt;
            return this;
        }

        public Builder setEquipOnInteract(boolean equipOnInteract) {
            this.equipOnInteract = equipOnInteract;
            return this;
        }

        public Builder setCanBeSheared(boolean canBeSheared) {
            this.canBeSheared = canBeSheared;
            return this;
        }

        public Builder setShearingSound(class_6880<class_3414> sound) {
            this.shearingSound = sound;
            return this;
        }

        /** Shearing it off plays nothing. */
        public Builder noShearingSound() {
            this.shearingSound = NO_SHEARING_SOUND;
            return this;
        }

        public Equippable build() {
            return new Equippable(slot, equipSound, assetId, allowedEntities, dispensable, swappable, damageOnHurt,
                    equipOnInteract, canBeSheared, shearingSound, Optional.empty(), Optional.empty());
        }
    }
}
