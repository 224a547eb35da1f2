// Stand-in for Minecraft 1.21.1's AbstractSoundInstance (net.minecraft.client.sound.AbstractSoundInstance, intermediary class_1102).
package net.minecraft;

/** A sound instance that keeps its id, category, volume, pitch and position. */
public abstract class class_1102 implements class_1113 {
    protected class_1111 field_5444;  // sound
    protected final class_3419 field_5447;  // category
    protected final class_2960 field_5448;  // id
    protected float field_5442 = 1.0F;  // volume
    protected float field_5441 = 1.0F;  // pitch
    protected double field_5439;  // x
    protected double field_5450;  // y
    protected double field_5449;  // z
    protected boolean field_5446;  // repeat
    protected int field_5451;  // repeatDelay
    protected class_1113.class_1114 field_5440 = class_1113.class_1114.field_5476;  // attenuationType
    protected boolean field_18936;  // relative
    protected class_5819 field_38800;  // random

    protected class_1102(class_3414 sound, class_3419 category, class_5819 random) {
        this(sound.method_14833(), category, random);
    }

    protected class_1102(class_2960 soundId, class_3419 category, class_5819 random) {
        this.field_5448 = soundId;
        this.field_5447 = category;
        this.field_38800 = random;
    }

    @Override
    public class_2960 method_4775() { return field_5448; }  // getId

    @Override
    public class_1111 method_4776() { return field_5444; }  // getSound

    @Override
    public class_3419 method_4774() { return field_5447; }  // getCategory

    @Override
    public float method_4781() { return field_5442; }  // getVolume

    public float method_4782() { return field_5441; }  // getPitch
    public double method_4784() { return field_5439; }  // getX
    public double method_4779() { return field_5450; }  // getY
    public double method_4778() { return field_5449; }  // getZ
    public boolean method_4786() { return field_5446; }  // isRepeatable
    public int method_4780() { return field_5451; }  // getRepeatDelay

    @Override
    public String toString() { return "SoundInstance[" + field_5448 + "]"; }
}
