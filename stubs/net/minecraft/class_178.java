// Stand-in for Minecraft 1.21.1's CriterionProgress (net.minecraft.advancement.criterion.CriterionProgress, intermediary class_178).
package net.minecraft;

import java.time.Instant;

public class class_178 {
    private Instant obtained;

    public class_178() {
    }

    public class_178(Instant obtained) {
        this.obtained = obtained;
    }

    public boolean method_784() { return obtained != null; }  // isObtained
    public void method_789() { obtained = Instant.now(); }  // obtain
    public void method_791() { obtained = null; }  // reset
    public Instant method_786() { return obtained; }  // getObtainedTime
}
