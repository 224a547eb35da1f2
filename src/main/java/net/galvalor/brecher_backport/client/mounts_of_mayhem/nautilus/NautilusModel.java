/*
 * Builds the part trees for the nautilus's adult, armor, saddle, coral and baby layers, and poses
 * whichever tree an instance is built on each frame. Adult, armor, saddle and coral all start from
 * adultMesh and then add or replace parts, so they share one root > shell/body/mouth layout and a
 * 128x128 texture; baby writes its own smaller tree on a 64x64 texture with the same part names.
 * The constructor expects root to hold a "root" child with "body" and "shell", and picks up
 * "corals" only if present. Posing resets every part, applies the clamped look angles to body,
 * runs the swimming animation, then toggles coral visibility.
 */
package net.galvalor.brecher_backport.client.mounts_of_mayhem.nautilus;

import net.minecraft.class_1304;
import net.minecraft.class_3532;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.mounts_of_mayhem.nautilus.AbstractNautilus;

public final class NautilusModel extends class_5597<AbstractNautilus> {
    /**
     * All five locations share the Constants.id("nautilus") id and differ only by layer name.
     */
    public static final class_5601 ADULT = layer("adult");
    public static final class_5601 BABY = layer("baby");
    public static final class_5601 CORAL = layer("coral");
    public static final class_5601 ARMOR = layer("armor");
    public static final class_5601 SADDLE = layer("saddle");

    private final class_630 root;
    private final class_630 body;
    /**
     * Null whenever the baked tree has no corals child under shell.
     */
    private final class_630 corals;

    public NautilusModel(class_630 root) {
        this.root = root;
        // These lookups need root > "root" > body/shell to exist; every factory below creates that
        // path.
        class_630 nautilus = root.method_32086("root");
        this.body = nautilus.method_32086("body");
        class_630 shell = nautilus.method_32086("shell");
        // Only coral() adds a corals child, so for trees from the other four factories this stays
        // null and posing skips the visibility toggle.
        this.corals = shell.method_41919("corals") ? shell.method_32086("corals") : null;
    }

    public static class_5607 adult() {
        return class_5607.method_32110(adultMesh(0.0f), 128, 128);
    }

    /**
     * Same geometry as adult, but the two solid shell boxes are inflated by 0.01 so the armor
     * shell draws just outside the adult shell; the body boxes and the zero-depth shell plane are
     * not inflated.
     */
    public static class_5607 armor() {
        return class_5607.method_32110(adultMesh(0.01f), 128, 128);
    }

    public static class_5607 saddle() {
        class_5609 mesh = adultMesh(0.0f);
        class_5610 nautilus = mesh.method_32111().method_32116("root");
        // Adding "shell" again under root replaces the shell from adultMesh with one 14x10x16 box
        // inflated by 0.2 at the same pivot, so the saddle covers only the upper shell.
        nautilus.method_32117("shell", class_5606.method_32108().method_32101(0, 0).method_32098(-7.0f, -10.0f, -7.0f, 14.0f, 10.0f, 16.0f, new class_5605(0.2f)), class_5603.method_32090(0.0f, -13.0f, 5.0f));
        return class_5607.method_32110(mesh, 128, 128);
    }

    public static class_5607 baby() {
        class_5609 mesh = new class_5609();
        // Baby pivot is y 28 against the adult's 29, and the baby texture is 64x64 rather than
        // 128x128.
        class_5610 root = mesh.method_32111().method_32117("root", class_5606.method_32108(), class_5603.method_32090(-0.5f, 28.0f, -0.5f));
        // Two solid shell boxes plus a 7x4x0 plane at z 5, mirroring the adult's two boxes and
        // 14x8x0 plane at roughly half size.
        root.method_32117("shell", class_5606.method_32108()
                        .method_32101(0, 0).method_32097(-6.0f, -4.0f, -1.0f, 7.0f, 4.0f, 7.0f)
                        .method_32101(0, 11).method_32097(-6.0f, 0.0f, -1.0f, 7.0f, 4.0f, 9.0f)
                        .method_32101(23, 11).method_32097(-6.0f, 0.0f, 5.0f, 7.0f, 4.0f, 0.0f),
                class_5603.method_32090(3.0f, -8.0f, -2.0f));
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                        .method_32101(0, 24).method_32097(-2.5f, -3.01f, -1.0f, 5.0f, 4.0f, 7.0f)
                        .method_32101(0, 35).method_32097(-2.5f, -3.01f, 4.1f, 5.0f, 4.0f, 0.0f),
                class_5603.method_32090(0.5f, -5.0f, 3.0f));
        // Mouths are written out instead of calling mouths(body, 0.5f), which would put the upper
        // mouth pivot at y -1.255, z 3.5 rather than -2.01, 3.9.
        body.method_32117("upper_mouth", class_5606.method_32108().method_32101(24, 24).method_32098(-2.5f, -1.0f, 0.0f, 5.0f, 2.0f, 2.0f, new class_5605(-0.001f)), class_5603.method_32090(0.0f, -2.01f, 3.9f));
        body.method_32117("inner_mouth", class_5606.method_32108().method_32101(24, 32).method_32097(-1.5f, -1.0f, -1.0f, 3.0f, 2.0f, 2.0f), class_5603.method_32090(0.0f, -1.01f, 4.9f));
        body.method_32117("lower_mouth", class_5606.method_32108().method_32101(24, 28).method_32098(-2.5f, -1.0f, 0.0f, 5.0f, 2.0f, 2.0f, new class_5605(-0.001f)), class_5603.method_32090(0.0f, -0.01f, 3.9f));
        return class_5607.method_32110(mesh, 64, 64);
    }

    public static class_5607 coral() {
        class_5609 mesh = adultMesh(0.0f);
        // The method_32116 lookups rely on adultMesh having created root and shell; hanging corals
        // under shell makes them follow the shell's transform.
        class_5610 corals = mesh.method_32111().method_32116("root").method_32116("shell").method_32117("corals", class_5606.method_32108(), class_5603.method_32090(8.0f, 4.5f, -8.0f));
        class_5610 yellow = corals.method_32117("yellow_coral", class_5606.method_32108(), class_5603.method_32090(0.0f, -11.0f, 11.0f));
        // Each yellow pair is two identical planes turned +0.7854 and -0.7854 rad (45 degrees each
        // way) about Y, forming a cross; the second is shifted 2 along z.
        yellow.method_32117("yellow_coral_first", class_5606.method_32108().method_32101(0, 85).method_32097(-4.5f, -3.5f, 0.0f, 6.0f, 8.0f, 0.0f), class_5603.method_32091(0.0f, 0.0f, 0.0f, 0.0f, 0.7854f, 0.0f));
        yellow.method_32117("yellow_coral_second", class_5606.method_32108().method_32101(0, 85).method_32097(-4.5f, -3.5f, 0.0f, 6.0f, 8.0f, 0.0f), class_5603.method_32091(0.0f, 0.0f, 2.0f, 0.0f, -0.7854f, 0.0f));
        class_5610 blue = corals.method_32117("blue_coral", class_5606.method_32108(), class_5603.method_32090(-14.0f, 0.0f, 5.5f));
        blue.method_32117("blue_first", class_5606.method_32108().method_32101(0, 102).method_32097(-3.5f, -5.5f, 0.0f, 5.0f, 10.0f, 0.0f), class_5603.method_32091(0.0f, 0.0f, 0.0f, 0.0f, -0.7854f, 0.0f));
        blue.method_32117("blue_second", class_5606.method_32108().method_32101(0, 102).method_32097(-3.5f, -5.5f, 0.0f, 5.0f, 10.0f, 0.0f), class_5603.method_32091(0.0f, 0.0f, -2.0f, 0.0f, 0.7854f, 0.0f));
        // Pink uses 6x0x8 boxes, flat horizontal sheets; the second is rotated 1.5708 rad (90
        // degrees) about Z so it stands upright.
        class_5610 pink = corals.method_32117("pink_coral", class_5606.method_32108().method_32101(-8, 94).method_32097(-4.5f, 4.5f, 0.0f, 6.0f, 0.0f, 8.0f), class_5603.method_32090(-12.5f, -18.0f, 11.0f));
        pink.method_32117("pink_coral_second", class_5606.method_32108().method_32101(-8, 94).method_32097(-3.0f, 0.0f, -4.0f, 6.0f, 0.0f, 8.0f), class_5603.method_32091(-1.5f, 4.5f, 4.0f, 0.0f, 0.0f, 1.5708f));
        // The red group uses a zero transform, so it sits exactly at the corals pivot.
        class_5610 red = corals.method_32117("red_coral", class_5606.method_32108(), class_5603.field_27701);
        red.method_32117("red_coral_first", class_5606.method_32108().method_32101(0, 112).method_32097(-4.5f, -5.5f, 0.0f, 6.0f, 10.0f, 0.0f), class_5603.method_32091(0.0f, 0.0f, 0.0f, 0.0f, 0.7854f, 0.0f));
        // Unlike the other pairs, the second red plane is 4 wide instead of 6 and turned -0.829
        // rad instead of -0.7854.
        red.method_32117("red_coral_second", class_5606.method_32108().method_32101(0, 112).method_32097(-2.5f, -5.5f, 0.0f, 4.0f, 10.0f, 0.0f), class_5603.method_32091(-0.5f, -1.0f, 1.5f, 0.0f, -0.829f, 0.0f));
        return class_5607.method_32110(mesh, 128, 128);
    }

    /**
     * The deformation reaches only the two solid shell boxes; armor passes 0.01, every other
     * caller 0.
     */
    private static class_5609 adultMesh(float deformation) {
        class_5609 mesh = new class_5609();
        class_5610 root = mesh.method_32111().method_32117("root", class_5606.method_32108(), class_5603.method_32090(0.0f, 29.0f, -6.0f));
        root.method_32117("shell", class_5606.method_32108()
                        .method_32101(0, 0).method_32098(-7.0f, -10.0f, -7.0f, 14.0f, 10.0f, 16.0f, new class_5605(deformation))
                        .method_32101(0, 26).method_32098(-7.0f, 0.0f, -7.0f, 14.0f, 8.0f, 20.0f, new class_5605(deformation))
                        .method_32101(48, 26).method_32097(-7.0f, 0.0f, 6.0f, 14.0f, 8.0f, 0.0f),
                class_5603.method_32090(0.0f, -13.0f, 5.0f));
        class_5610 body = root.method_32117("body", class_5606.method_32108()
                        .method_32101(0, 54).method_32097(-5.0f, -4.51f, -3.0f, 10.0f, 8.0f, 14.0f)
                        .method_32101(0, 76).method_32097(-5.0f, -4.51f, 7.0f, 10.0f, 8.0f, 0.0f),
                class_5603.method_32090(0.0f, -8.5f, 12.3f));
        mouths(body, 1.0f);
        return mesh;
    }

    /**
     * Every box size and pivot offset except the x pivot and the box z origin is multiplied by
     * scale; the -0.001 inflation is not scaled.
     */
    private static void mouths(class_5610 body, float scale) {
        body.method_32117("upper_mouth", class_5606.method_32108().method_32101(54, 54).method_32098(-5.0f * scale, -2.0f * scale, 0.0f, 10.0f * scale, 4.0f * scale, 4.0f * scale, new class_5605(-0.001f)), class_5603.method_32090(0.0f, -2.51f * scale, 7.0f * scale));
        body.method_32117("inner_mouth", class_5606.method_32108().method_32101(54, 70).method_32097(-3.0f * scale, -2.0f * scale, -0.5f * scale, 6.0f * scale, 4.0f * scale, 4.0f * scale), class_5603.method_32090(0.0f, -0.51f * scale, 7.5f * scale));
        body.method_32117("lower_mouth", class_5606.method_32108().method_32101(54, 62).method_32098(-5.0f * scale, -1.98f * scale, 0.0f, 10.0f * scale, 4.0f * scale, 4.0f * scale, new class_5605(-0.001f)), class_5603.method_32090(0.0f, 1.49f * scale, 7.0f * scale));
    }

    @Override
    public void method_2819(AbstractNautilus entity, float limbSwing, float limbSwingAmount, float age, float yaw, float pitch) {
        // Resetting first makes the angles and animation below start from the rest pose rather
        // than stacking on the previous frame's values.
        root.method_32088().forEach(class_630::method_41923);
        // Head look is clamped to +/-10 degrees and converted to radians
        body.field_3675 = class_3532.method_15363(yaw, -10.0f, 10.0f) * 0.017453292f;
        body.field_3654 = class_3532.method_15363(pitch, -10.0f, 10.0f) * 0.017453292f;
        // Time keeps advancing with age even when limbSwing is still, and the amount never drops
        // below 0.2; at limbSwing 0 and age 100 the animation runs at time 20 with amount 0.2.
        method_48741(NautilusAnimations.SWIMMING, limbSwing + age / 5.0f, limbSwingAmount + 0.2f, 2.0f, 3.0f);
        if (corals != null) {
            // Corals are only shown while the body armor slot is empty
            corals.field_3665 = entity.method_6118(class_1304.field_48824).method_7960();
        }
    }

    /**
     * Returns the whole tree given to the constructor, not its "root" child.
     */
    public class_630 method_32008() {
        return root;
    }

    private static class_5601 layer(String name) {
        return new class_5601(Constants.id("nautilus"), name);
    }
}
