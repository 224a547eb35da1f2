// Stand-in for Minecraft 1.21.1's AbstractNbtNumber (net.minecraft.nbt.AbstractNbtNumber, intermediary class_2514).
package net.minecraft;

public abstract class class_2514 implements class_2520 {
    protected class_2514() {
    }

    public abstract long method_10699();  // longValue
    public abstract int method_10701();  // intValue
    public abstract short method_10696();  // shortValue
    public abstract byte method_10698();  // byteValue
    public abstract double method_10697();  // doubleValue
    public abstract float method_10700();  // floatValue
    public abstract Number method_10702();  // numberValue

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((class_2514) o).method_10702().equals(method_10702());
    }

    @Override
    public int hashCode() {
        return method_10702().hashCode();
    }
}
