// Stand-in for Minecraft 1.21.1's Keyframe (net.minecraft.client.render.entity.animation.Keyframe, intermediary class_7186).
package net.minecraft;

import org.joml.Vector3f;

/** A value a bone reaches at a time (in seconds), and how the value is blended in from the keyframe before. */
public record class_7186(float comp_600, Vector3f comp_601, class_7179.class_7180 comp_602) {  // timestamp, target, interpolation
}
