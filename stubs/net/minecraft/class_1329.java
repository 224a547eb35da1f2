// Stand-in for Minecraft 1.21.1's ClampedEntityAttribute (net.minecraft.entity.attribute.ClampedEntityAttribute, intermediary class_1329).
package net.minecraft;

/** An attribute whose value stays between a minimum and a maximum. */
public class class_1329 extends class_1320 {
    private final double minValue;
    public double field_6351;  // maxValue

    public class_1329(java.lang.String translationKey, double fallback, double min, double max) {
        super(translationKey, fallback);
        this.minValue = min;
        this.field_6351 = max;
        if (min > max) {
            throw new IllegalArgumentException("Minimum value cannot be bigger than maximum value!");
        } else if (fallback < min) {
            throw new IllegalArgumentException("Default value cannot be lower than minimum value!");
        } else if (fallback > max) {
            throw new IllegalArgumentException("Default value cannot be bigger than maximum value!");
        }
    }

    public double method_35061() { return this.minValue; }  // getMinValue
    public double method_35062() { return this.field_6351; }  // getMaxValue

    @Override
    public double method_6165(double value) {  // clamp
        return Double.isNaN(value) ? this.minValue : Math.max(this.minValue, Math.min(this.field_6351, value));
    }
}
