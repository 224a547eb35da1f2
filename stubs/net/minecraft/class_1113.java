// Stand-in for Minecraft 1.21.1's SoundInstance (net.minecraft.client.sound.SoundInstance, intermediary class_1113).
package net.minecraft;

/** A sound to be played. */
public interface class_1113 {
    class_2960 method_4775();  // getId
    class_1111 method_4776();  // getSound
    class_3419 method_4774();  // getCategory
    float method_4781();  // getVolume

    default boolean method_4785() { return false; }  // shouldAlwaysPlay

    default boolean method_26273() { return true; }  // canPlay

    static class_5819 method_43221() { return class_5819.method_43047(); }  // createRandom

    /** How a sound fades with distance. */
    enum class_1114 {
        field_5478,  // NONE
        field_5476  // LINEAR
    }
}
