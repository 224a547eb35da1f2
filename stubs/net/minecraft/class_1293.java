// Stand-in for Minecraft 1.21.1's StatusEffectInstance (net.minecraft.entity.effect.StatusEffectInstance, intermediary class_1293).
package net.minecraft;

/** One status effect on an entity: its type, duration, amplifier and visibility flags. */
public class class_1293 implements Comparable<class_1293> {
    public static final com.mojang.serialization.Codec<class_1293> field_48821 = com.mojang.serialization.codecs.RecordCodecBuilder.create(instance -> instance.group(  // CODEC
            class_7923.field_41174.method_40294().fieldOf("id").forGetter(class_1293::method_5579),
            class_1293.class_9195.MAP_CODEC.forGetter(class_1293::method_56673))
        .apply(instance, class_1293::new));
    public static final class_9139<class_9129, class_1293> field_49207 = class_9139.method_56435(  // PACKET_CODEC
        class_9135.method_56383(class_7924.field_41208), class_1293::method_5579,
        class_1293.class_9195.PACKET_CODEC, class_1293::method_56673,
        class_1293::new);
    private final class_6880<class_1291> type;
    private int duration;
    private int amplifier;
    private boolean ambient;
    private boolean showParticles;
    private boolean showIcon;
    private class_1293 hiddenEffect;

    public class_1293(class_6880<class_1291> effect) { this(effect, 0, 0); }
    public class_1293(class_6880<class_1291> effect, int duration) { this(effect, duration, 0); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon) { this(effect, duration, amplifier, ambient, showParticles, showIcon, null); }

    public class_1293(class_6880<class_1291> effect, int duration, int amplifier, boolean ambient, boolean showParticles, boolean showIcon, class_1293 hiddenEffect) {
        this.type = effect;
        this.duration = duration;
        this.amplifier = Math.max(0, Math.min(255, amplifier));
        this.ambient = ambient;
        this.showParticles = showParticles;
        this.showIcon = showIcon;
        this.hiddenEffect = hiddenEffect;
    }

    public class_1293(class_1293 instance) {
        this(instance.type, instance.duration, instance.amplifier, instance.ambient, instance.showParticles, instance.showIcon, instance.hiddenEffect == null ? null : new class_1293(instance.hiddenEffect));
    }

    public class_1293(class_6880<class_1291> effect, class_1293.class_9195 parameters) {
        this(effect, parameters.comp_2281(), parameters.comp_2280(), parameters.comp_2282(), parameters.comp_2283(), parameters.comp_2284(),
            parameters.comp_2285().map(p -> new class_1293(effect, p)).orElse(null));
    }

    public class_1293.class_9195 method_56673() {  // asParameters
        return new class_9195(this.amplifier, this.duration, this.ambient, this.showParticles, this.showIcon, java.util.Optional.ofNullable(this.hiddenEffect).map(class_1293::method_56673));
    }

    public class_6880<class_1291> method_5579() { return this.type; }  // getEffectType
    public int method_5584() { return this.duration; }  // getDuration
    public int method_5578() { return this.amplifier; }  // getAmplifier
    public boolean method_5591() { return this.ambient; }  // isAmbient
    public boolean method_5581() { return this.showParticles; }  // shouldShowParticles
    public boolean method_5592() { return this.showIcon; }  // shouldShowIcon
    public boolean method_48559() { return this.duration == -1; }  // isInfinite
    public boolean method_48557(int ticks) { return !this.method_48559() && this.duration <= ticks; }  // isDurationBelow
    public boolean method_55654(class_6880<class_1291> effect) { return this.type.equals(effect); }  // equals

    /**
     * Never creates a hidden effect, unlike Minecraft: there, a stronger effect that lasts shorter
     * keeps a copy of the old one hidden beneath it, and a weaker one that lasts longer is stored
     * as the hidden effect; this stub drops both.
     */
    public boolean method_5590(class_1293 that) {  // upgrade
        boolean changed = false;
        if (that.amplifier > this.amplifier) {
            this.amplifier = that.amplifier;
            this.duration = that.duration;
            changed = true;
        } else if (that.amplifier == this.amplifier && (this.duration != -1 && (that.duration == -1 || that.duration > this.duration))) {
            this.duration = that.duration;
            changed = true;
        }
        if (!that.ambient && this.ambient || changed) {
            this.ambient = that.ambient;
            changed = true;
        }
        if (that.showParticles != this.showParticles) {
            this.showParticles = that.showParticles;
            changed = true;
        }
        if (that.showIcon != this.showIcon) {
            this.showIcon = that.showIcon;
            changed = true;
        }
        return changed;
    }

    /**
     * The callback is ignored and the hidden effect never takes over when the duration reaches 0,
     * whereas Minecraft copies the hidden effect in, runs the callback and stays active.
     */
    public boolean method_5585(class_1309 entity, java.lang.Runnable hiddenEffectCallback) {  // update
        if (this.duration == 0) return false;
        if (this.type.comp_349().method_5552(this.duration, this.amplifier) && !this.type.comp_349().method_5572(entity, this.amplifier)) {
            entity.method_6016(this.type);
        }
        if (this.duration > 0) this.duration--;
        return this.duration != 0;
    }

    public class_2520 method_5582() { return field_48821.encodeStart(class_2509.field_11560, this).getOrThrow(); }  // writeNbt
    public static class_1293 method_5583(class_2487 nbt) { return field_48821.parse(class_2509.field_11560, nbt).result().orElse(null); }  // fromNbt

    @Override
    public int compareTo(class_1293 other) {
        // Orders by amplifier alone, highest first; Minecraft instead compares ambience, infinity,
        // duration and effect color.
        return Integer.compare(other.amplifier, this.amplifier);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof class_1293 that && this.duration == that.duration && this.amplifier == that.amplifier
            && this.ambient == that.ambient && this.showParticles == that.showParticles && this.showIcon == that.showIcon && this.type.equals(that.type);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(this.type, this.duration, this.amplifier, this.ambient);
    }

    @Override
    public String toString() {
        // Uses the type entry's own text and always prints the multiplier, unlike Minecraft, which
        // prints the translation key, omits the multiplier at amplifier 0 and notes hidden
        // particles or icon.
        return this.type + " x " + (this.amplifier + 1) + ", Duration: " + this.duration;
    }

    /** The settings of an effect instance without its type: amplifier, duration, flags and the hidden effect. */
    public record class_9195(int comp_2280, int comp_2281, boolean comp_2282, boolean comp_2283, boolean comp_2284, java.util.Optional<class_1293.class_9195> comp_2285) {
        static final com.mojang.serialization.MapCodec<class_1293.class_9195> MAP_CODEC =
            mapCodec(com.mojang.serialization.Codec.recursive("StatusEffectInstance.Parameters", self -> mapCodec(self).codec()));

        static final class_9139<class_9129, class_1293.class_9195> PACKET_CODEC = class_9139.method_56437(class_9195::write, class_9195::read);

        private static com.mojang.serialization.MapCodec<class_1293.class_9195> mapCodec(com.mojang.serialization.Codec<class_1293.class_9195> hiddenEffectCodec) {
            return com.mojang.serialization.codecs.RecordCodecBuilder.mapCodec(instance -> instance.group(
                    com.mojang.serialization.Codec.intRange(0, 255).optionalFieldOf("amplifier", 0).forGetter(class_9195::comp_2280),
                    com.mojang.serialization.Codec.INT.optionalFieldOf("duration", 0).forGetter(class_9195::comp_2281),
                    com.mojang.serialization.Codec.BOOL.optionalFieldOf("ambient", false).forGetter(class_9195::comp_2282),
                    com.mojang.serialization.Codec.BOOL.optionalFieldOf("show_particles", true).forGetter(class_9195::comp_2283),
                    com.mojang.serialization.Codec.BOOL.optionalFieldOf("show_icon").forGetter(p -> java.util.Optional.of(p.comp_2284())),
                    hiddenEffectCodec.optionalFieldOf("hidden_effect").forGetter(class_9195::comp_2285))
                .apply(instance, (amplifier, duration, ambient, showParticles, showIcon, hidden) ->
                    new class_9195(amplifier, duration, ambient, showParticles, showIcon.orElse(showParticles), hidden)));
        }

        private static void write(class_9129 buf, class_1293.class_9195 value) {
            buf.method_10804(value.comp_2280());
            buf.method_10804(value.comp_2281());
            buf.writeBoolean(value.comp_2282());
            buf.writeBoolean(value.comp_2283());
            buf.writeBoolean(value.comp_2284());
            buf.writeBoolean(value.comp_2285().isPresent());
            value.comp_2285().ifPresent(hidden -> write(buf, hidden));
        }

        private static class_1293.class_9195 read(class_9129 buf) {
            int amplifier = buf.method_10816();
            int duration = buf.method_10816();
            boolean ambient = buf.readBoolean();
            boolean showParticles = buf.readBoolean();
            boolean showIcon = buf.readBoolean();
            java.util.Optional<class_1293.class_9195> hidden = buf.readBoolean() ? java.util.Optional.of(read(buf)) : java.util.Optional.empty();
            return new class_9195(amplifier, duration, ambient, showParticles, showIcon, hidden);
        }
    }
}
