// Stand-in for Minecraft 1.21.1's PositionedSoundInstance (net.minecraft.client.sound.PositionedSoundInstance, intermediary class_1109).
package net.minecraft;

/** A sound played once at a position. */
public class class_1109 extends class_1102 {
    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, class_2338 pos) {
        this(sound, category, volume, pitch, random, pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
    }

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, double x, double y, double z) {
        this(sound, category, volume, pitch, random, false, 0, class_1113.class_1114.field_5476, x, y, z);
    }

    public class_1109(class_3414 sound, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat,
            int repeatDelay, class_1113.class_1114 attenuationType, double x, double y, double z) {
        this(sound.method_14833(), category, volume, pitch, random, repeat, repeatDelay, attenuationType, x, y, z, false);
    }

    public class_1109(class_2960 id, class_3419 category, float volume, float pitch, class_5819 random, boolean repeat,
            int repeatDelay, class_1113.class_1114 attenuationType, double x, double y, double z, boolean relative) {
        super(id, category, random);
        this.field_5442 = volume;
        this.field_5441 = pitch;
        this.field_5439 = x;
        this.field_5450 = y;
        this.field_5449 = z;
        this.field_5446 = repeat;
        this.field_5451 = repeatDelay;
        this.field_5440 = attenuationType;
        this.field_18936 = relative;
    }

    public static class_1109 method_47978(class_6880<class_3414> sound, float pitch) {  // master
        return new class_1109(sound.comp_349().method_14833(), class_3419.field_15250, 0.25F, pitch, class_1113.method_43221(),
                false, 0, class_1113.class_1114.field_5478, 0.0, 0.0, 0.0, true);
    }
}
