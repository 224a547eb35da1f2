// Stand-in for Minecraft 1.21.1's BlockSoundGroup (net.minecraft.sound.BlockSoundGroup, intermediary class_2498).
package net.minecraft;

/** The sounds a block makes, with their volume and pitch. */
public class class_2498 {
    public static final class_2498 field_11533 = group("field_11533");
    public static final class_2498 field_11535 = group("field_11535");
    public static final class_2498 field_11537 = group("field_11537");
    public static final class_2498 field_11543 = group("field_11543");
    public static final class_2498 field_11544 = group("field_11544");  // STONE
    public static final class_2498 field_11547 = group("field_11547");
    public static final class_2498 field_11548 = group("field_11548");
    public static final class_2498 field_17579 = group("field_17579");
    public static final class_2498 field_17734 = group("field_17734");
    public static final class_2498 field_24119 = group("field_24119");
    public static final class_2498 field_27203 = group("field_27203");
    public static final class_2498 field_27204 = group("field_27204");
    public static final class_2498 field_28696 = group("field_28696");
    public static final class_2498 field_28697 = group("field_28697");
    public static final class_2498 field_42772 = group("field_42772");
    private final float volume;
    private final float pitch;
    private final class_3414 breakSound;
    private final class_3414 stepSound;
    private final class_3414 placeSound;
    private final class_3414 hitSound;
    private final class_3414 fallSound;

    public class_2498(float volume, float pitch, class_3414 breakSound, class_3414 stepSound, class_3414 placeSound, class_3414 hitSound, class_3414 fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    /** A built-in group; the stand-in does not record the game's sound ids, so its sounds are named after the group's field. */
    private static class_2498 group(String field) {
        String base = "unmapped/" + field + ".";
        // Volume and pitch are fixed at 1.0 for every group here, whereas the game gives some
        // groups other values, such as the anvil's lower volume.
        return new class_2498(1.0F, 1.0F, class_3414.method_47908(class_2960.method_60656(base + "break")), class_3414.method_47908(class_2960.method_60656(base + "step")),
                class_3414.method_47908(class_2960.method_60656(base + "place")), class_3414.method_47908(class_2960.method_60656(base + "hit")),
                class_3414.method_47908(class_2960.method_60656(base + "fall")));
    }

    public float method_10597() { return volume; }  // getVolume
    public float method_10599() { return pitch; }  // getPitch
    public class_3414 method_10595() { return breakSound; }  // getBreakSound
    public class_3414 method_10594() { return stepSound; }  // getStepSound
    public class_3414 method_10598() { return placeSound; }  // getPlaceSound
    public class_3414 method_10596() { return hitSound; }  // getHitSound
    public class_3414 method_10593() { return fallSound; }  // getFallSound
}
