package net.galvalor.brecher_backport.client.model;

import net.minecraft.class_7179;
import net.minecraft.class_7186;
import net.minecraft.class_7187;

/**
 * Short names for building keyframe animations, so an animation table reads as bone, channel and
 * keyframes rather than as constructor calls. Meant to be imported statically by the *Animations
 * classes.
 */
public final class Keyframes {
    private Keyframes() {
    }

    /** A rotation channel made of {@link #rot} or {@link #smoothRot} keyframes. */
    public static class_7179 rotate(class_7186... keyframes) {
        return new class_7179(class_7179.class_7183.field_37887, keyframes);
    }

    /** A position channel made of {@link #pos} or {@link #smoothPos} keyframes. */
    public static class_7179 translate(class_7186... keyframes) {
        return new class_7179(class_7179.class_7183.field_37886, keyframes);
    }

    /** A scale channel made of {@link #size} keyframes. */
    public static class_7179 scale(class_7186... keyframes) {
        return new class_7179(class_7179.class_7183.field_37888, keyframes);
    }

    /** A rotation keyframe, angles in degrees, reached linearly from the one before. */
    public static class_7186 rot(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41829(x, y, z), class_7179.class_7181.field_37884);
    }

    /** A position keyframe in model pixels, reached linearly from the one before. */
    public static class_7186 pos(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41823(x, y, z), class_7179.class_7181.field_37884);
    }

    /** A scale keyframe, reached linearly from the one before. */
    public static class_7186 size(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41822(x, y, z), class_7179.class_7181.field_37884);
    }

    /**
     * A rotation keyframe, angles in degrees, eased with the cubic interpolation so that strokes
     * through several keyframes read as one smooth motion.
     */
    public static class_7186 smoothRot(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41829(x, y, z), class_7179.class_7181.field_37885);
    }

    /** A position keyframe in model pixels, eased like {@link #smoothRot}. */
    public static class_7186 smoothPos(float seconds, float x, float y, float z) {
        return new class_7186(seconds, class_7187.method_41823(x, y, z), class_7179.class_7181.field_37885);
    }
}
