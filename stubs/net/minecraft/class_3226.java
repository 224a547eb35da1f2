// Stand-in for Minecraft 1.21.1's RandomFeatureEntry (net.minecraft.world.gen.feature.RandomFeatureEntry, intermediary class_3226).
package net.minecraft;

/** One choice of a random selector: a placed feature and the chance it is picked. */
public class class_3226 {
    public final class_6880<class_6796> field_14013;  // feature
    public final float field_14011;  // chance

    public class_3226(class_6880<class_6796> feature, float chance) {
        this.field_14013 = feature;
        this.field_14011 = chance;
    }

    public boolean method_14271(class_5281 world, class_2794 generator, class_5819 random, class_2338 pos) {  // generate
        return field_14013.comp_349().method_39644(world, generator, random, pos);
    }
}
