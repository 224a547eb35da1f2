// Stand-in for Minecraft 1.21.1's ModelPart (net.minecraft.client.model.ModelPart, intermediary class_630).
package net.minecraft;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;
import org.joml.Vector3f;

/** A node of a model tree: its transform, its cuboids and its children by name. */
public final class class_630 {
    public float field_3657;  // pivotX
    public float field_3656;  // pivotY
    public float field_3655;  // pivotZ
    public float field_3654;  // pitch
    public float field_3675;  // yaw
    public float field_3674;  // roll
    public float field_37938 = 1.0F;  // xScale
    public float field_37939 = 1.0F;  // yScale
    public float field_37940 = 1.0F;  // zScale
    public boolean field_3665 = true;  // visible
    public boolean field_38456;  // hidden
    private final List<class_630.class_628> cuboids;
    private final Map<String, class_630> children;
    private class_5603 defaultTransform = class_5603.field_27701;

    public class_630(List<class_630.class_628> cuboids, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
    }

    public class_5603 method_32084() { return new class_5603(field_3657, field_3656, field_3655, field_3654, field_3675, field_3674); }  // getTransform
    public class_5603 method_41921() { return defaultTransform; }  // getDefaultTransform
    public void method_41924(class_5603 transform) { this.defaultTransform = transform; }  // setDefaultTransform

    public void method_32085(class_5603 transform) {  // setTransform
        this.field_3657 = transform.field_27702;
        this.field_3656 = transform.field_27703;
        this.field_3655 = transform.field_27704;
        this.field_3654 = transform.field_27705;
        this.field_3675 = transform.field_27706;
        this.field_3674 = transform.field_27707;
    }

    public void method_41923() {  // resetTransform
        method_32085(defaultTransform);
        this.field_37938 = 1.0F;
        this.field_37939 = 1.0F;
        this.field_37940 = 1.0F;
    }

    public void method_17138(class_630 other) {  // copyTransform
        this.field_37938 = other.field_37938;
        this.field_37939 = other.field_37939;
        this.field_37940 = other.field_37940;
        this.field_3654 = other.field_3654;
        this.field_3675 = other.field_3675;
        this.field_3674 = other.field_3674;
        this.field_3657 = other.field_3657;
        this.field_3656 = other.field_3656;
        this.field_3655 = other.field_3655;
    }

    public void method_2851(float x, float y, float z) {  // setPivot
        this.field_3657 = x;
        this.field_3656 = y;
        this.field_3655 = z;
    }

    public void method_33425(float pitch, float yaw, float roll) {  // setAngles
        this.field_3654 = pitch;
        this.field_3675 = yaw;
        this.field_3674 = roll;
    }

    // The targets of keyframe animations (class_7179.class_7183): each adds the animated value to the part's pose.
    void moveOrigin(Vector3f offset) {
        this.field_3657 += offset.x();
        this.field_3656 += offset.y();
        this.field_3655 += offset.z();
    }

    void rotate(Vector3f angles) {
        this.field_3654 += angles.x();
        this.field_3675 += angles.y();
        this.field_3674 += angles.z();
    }

    void scale(Vector3f scale) {
        this.field_37938 += scale.x();
        this.field_37939 += scale.y();
        this.field_37940 += scale.z();
    }

    public boolean method_41919(String name) { return children.containsKey(name); }  // hasChild

    public class_630 method_32086(String name) {  // getChild
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public boolean method_32087() { return cuboids.isEmpty(); }  // isEmpty

    /** This part followed by all of its descendants, depth first. */
    public Stream<class_630> method_32088() {  // traverse
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    public void method_22703(class_4587 matrices) {  // rotate
        matrices.method_46416(field_3657 / 16.0F, field_3656 / 16.0F, field_3655 / 16.0F);
        if (field_3654 != 0.0F || field_3675 != 0.0F || field_3674 != 0.0F) {
            matrices.method_22907(new org.joml.Quaternionf().rotationZYX(field_3674, field_3675, field_3654));
        }
        if (field_37938 != 1.0F || field_37939 != 1.0F || field_37940 != 1.0F) {
            matrices.method_22905(field_37938, field_37939, field_37940);
        }
    }

    public void method_22698(class_4587 matrices, class_4588 vertices, int light, int overlay) {  // render
        method_22699(matrices, vertices, light, overlay, -1);
    }

    // Nothing is drawn here: there is no GPU. The transforms are still applied so a caller sees the same stack.
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, int color) {  // render
        // Here a hidden part returns before its children and the stack is pushed even for a part
        // with no cuboids or children. In the game, hidden only skips the part's own cuboids while
        // its children still render, and a part with neither cuboids nor children is skipped
        // without a push.
        if (!field_3665 || field_38456) {
            return;
        }
        matrices.method_22903();
        method_22703(matrices);
        for (class_630 child : children.values()) {
            child.method_22699(matrices, vertices, light, overlay, color);
        }
        matrices.method_22909();
    }

    /** A box of a model part, in model units. */
    public static final class class_628 {
        public final float field_3645;  // minX
        public final float field_3644;  // minY
        public final float field_3643;  // minZ
        public final float field_3648;  // maxX
        public final float field_3647;  // maxY
        public final float field_3646;  // maxZ

        public class_628(int u, int v, float x, float y, float z, float sizeX, float sizeY, float sizeZ,
                float extraX, float extraY, float extraZ, boolean mirror, float textureWidth, float textureHeight) {
            // These bounds include the extra inflation and no faces are built, so u, v, mirror and
            // the texture size are ignored. The game's cuboid keeps min and max as the box without
            // the extra and builds textured quads from those values.
            this.field_3645 = x - extraX;
            this.field_3644 = y - extraY;
            this.field_3643 = z - extraZ;
            this.field_3648 = x + sizeX + extraX;
            this.field_3647 = y + sizeY + extraY;
            this.field_3646 = z + sizeZ + extraZ;
        }
    }
}
