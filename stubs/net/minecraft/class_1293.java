// Stand-in for Minecraft 1.21.1's StatusEffectInstance (net.minecraft.entity.effect.StatusEffectInstance, intermediary class_1293).
package net.minecraft;

/** One status effect on an entity: its type, duration, amplifier and visibility flags. */
public class class_1293 implements Comparable<class_1293> {
    public static com.mojang.serialization.Codec<class_1293> field_48821;  // CODEC
    public static class_9139<class_9129, class_1293> field_49207;  // PACKET_CODEC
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

    public boolean method_5585(class_1309 entity, java.lang.Runnable hiddenEffectCallback) {  // update
        if (this.duration == 0) return false;
        if (this.type.comp_349().method_5552(this.duration, this.amplifier) && !this.type.comp_349().method_5572(entity, this.amplifier)) {
            entity.method_6016(this.type);
        }
        if (this.duration > 0) this.duration--;
        return this.duration != 0;
    }

    public class_2520 method_5582() { return null; }  // writeNbt
    public static class_1293 method_5583(class_2487 nbt) { return null; }  // fromNbt

    @Override
    public int compareTo(class_1293 other) {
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
        return this.type + " x " + (this.amplifier + 1) + ", Duration: " + this.duration;
    }

    /** The settings of an effect instance without its type. */
    public record class_9195(int comp_2280, int comp_2281, boolean comp_2282, boolean comp_2283, boolean comp_2284, java.util.Optional<class_1293.class_9195> comp_2285) {
    }
}
