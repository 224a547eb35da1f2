// Stand-in for Minecraft 1.21.1's EntityAttribute (net.minecraft.entity.attribute.EntityAttribute, intermediary class_1320).
package net.minecraft;

/** An attribute living entities can have: its default value and translation key. */
public class class_1320 {
    private final double fallback;
    private boolean tracked;
    private final String translationKey;

    protected class_1320(java.lang.String translationKey, double fallback) {
        this.fallback = fallback;
        this.translationKey = translationKey;
    }

    public double method_6169() { return this.fallback; }  // getDefaultValue
    public boolean method_26832() { return this.tracked; }  // isTracked
    public class_1320 method_26829(boolean tracked) { this.tracked = tracked; return this; }  // setTracked
    public double method_6165(double value) { return value; }  // clamp
    public java.lang.String method_26830() { return this.translationKey; }  // getTranslationKey
}
