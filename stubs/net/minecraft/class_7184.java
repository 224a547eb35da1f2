// Stand-in for Minecraft 1.21.1's Animation (net.minecraft.client.render.entity.animation.Animation, intermediary class_7184).
package net.minecraft;

/** A keyframe animation of a model's parts; only passed through to the model's animate calls here. */
public final class class_7184 {
    private final float lengthInSeconds;
    private final boolean looping;

    public class_7184(float lengthInSeconds, boolean looping) {
        this.lengthInSeconds = lengthInSeconds;
        this.looping = looping;
    }

    public float comp_597() { return lengthInSeconds; }  // lengthInSeconds
    public boolean comp_598() { return looping; }  // looping
}
