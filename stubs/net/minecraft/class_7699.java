// Stand-in for Minecraft 1.21.1's FeatureSet (net.minecraft.resource.featuretoggle.FeatureSet, intermediary class_7699).
package net.minecraft;

public final class class_7699 {
    private final long featuresMask;

    private class_7699(long featuresMask) {
        this.featuresMask = featuresMask;
    }

    public static class_7699 method_45397() { return new class_7699(0L); }  // empty

    /**
     * Unlike Minecraft, flags are merged without checking that they share one feature universe,
     * and a call with no flags gives the empty set.
     */
    public static class_7699 method_45399(class_7696... flags) {  // of
        long mask = 0L;
        for (class_7696 f : flags) mask |= f.mask;
        return new class_7699(mask);
    }

    public boolean method_45403(class_7696 flag) { return (featuresMask & flag.mask) != 0L; }  // contains

    public boolean method_45400(class_7699 other) { return (other.featuresMask & ~featuresMask) == 0L; }  // isSubsetOf

    public class_7699 method_45402(class_7699 other) { return new class_7699(featuresMask | other.featuresMask); }  // combine

    @Override
    public boolean equals(Object o) { return o instanceof class_7699 s && s.featuresMask == featuresMask; }

    @Override
    public int hashCode() { return Long.hashCode(featuresMask); }
}
