// Stand-in for Minecraft 1.21.1's EntityDimensions (net.minecraft.entity.EntityDimensions, intermediary class_4048).
package net.minecraft;

/** The width, height and eye height of an entity; fixed dimensions don't scale. */
public record class_4048(float comp_2185, float comp_2186, float comp_2187, class_9066 comp_2188, boolean comp_2189) {
    public class_4048(float width, float height, boolean fixed) {
        this(width, height, height * 0.85F, class_9066.method_55674(width, height), fixed);
    }

    public static class_4048 method_18384(float width, float height) { return new class_4048(width, height, false); }  // changing
    public static class_4048 method_18385(float width, float height) { return new class_4048(width, height, true); }  // fixed
    public class_4048 method_18383(float ratio) { return this.method_19539(ratio, ratio); }  // scaled
    public class_4048 method_19539(float widthRatio, float heightRatio) {  // scaled
        if (this.comp_2189 || (widthRatio == 1.0F && heightRatio == 1.0F)) return this;
        // The attachments are kept unscaled in this stub; the real scaled method also scales them
        // by the width and height ratios.
        return new class_4048(this.comp_2185 * widthRatio, this.comp_2186 * heightRatio, this.comp_2187 * heightRatio, this.comp_2188, false);
    }
    public class_4048 method_55684(class_9066.class_9067 attachments) { return new class_4048(this.comp_2185, this.comp_2186, this.comp_2187, attachments.method_55681(this.comp_2185, this.comp_2186), this.comp_2189); }  // withAttachments
    public class_4048 method_55685(float eyeHeight) { return new class_4048(this.comp_2185, this.comp_2186, eyeHeight, this.comp_2188, this.comp_2189); }  // withEyeHeight
    public class_238 method_30231(double x, double y, double z) {  // getBoxAt
        float w = this.comp_2185 / 2.0F;
        return new class_238(x - w, y, z - w, x + w, y + this.comp_2186, z + w);
    }
}
