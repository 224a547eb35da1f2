// Stand-in for Minecraft 1.21.1's MemoryModuleType (net.minecraft.entity.ai.brain.MemoryModuleType, intermediary class_4140).
package net.minecraft;

/** A kind of memory a brain can hold, with the codec that saves it (if any). */
public class class_4140<U> {
    public static final class_4140 field_18441 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18442 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18443 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18444 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18445 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18446 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18448 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18449 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18451 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_18452 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_19293 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_22333 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_22354 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_22355 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_25359 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_26389 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_28325 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_28326 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_28327 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_39408 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_40127 = new class_4140<>(java.util.Optional.empty());
    public static final class_4140 field_47253 = new class_4140<>(java.util.Optional.empty());
    private final java.util.Optional<com.mojang.serialization.Codec<U>> codec;

    public class_4140(java.util.Optional<com.mojang.serialization.Codec<U>> codec) {
        this.codec = codec;
    }

    public java.util.Optional<com.mojang.serialization.Codec<U>> method_28312() { return this.codec; }  // getCodec
}
