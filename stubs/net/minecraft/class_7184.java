// Stand-in for Minecraft 1.21.1's Animation (net.minecraft.client.render.entity.animation.Animation, intermediary class_7184).
package net.minecraft;

import com.google.common.collect.Maps;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A keyframe animation: for each bone (model part name), the transformations it goes through. */
public record class_7184(float comp_597, boolean comp_598, Map<String, List<class_7179>> comp_599) {  // lengthInSeconds, looping, boneAnimations

    /** Builds an animation bone by bone. */
    public static class class_7185 {
        private final float lengthInSeconds;
        private final Map<String, List<class_7179>> transformations = Maps.newHashMap();
        private boolean looping;

        private class_7185(float lengthInSeconds) {
            this.lengthInSeconds = lengthInSeconds;
        }

        public static class_7185 method_41818(float lengthInSeconds) {  // create
            return new class_7185(lengthInSeconds);
        }

        public class_7185 method_41817() {  // looping
            this.looping = true;
            return this;
        }

        public class_7185 method_41820(String name, class_7179 transformation) {  // addBoneAnimation
            this.transformations.computeIfAbsent(name, key -> new ArrayList<>()).add(transformation);
            return this;
        }

        public class_7184 method_41821() {  // build
            return new class_7184(this.lengthInSeconds, this.looping, this.transformations);
        }
    }
}
