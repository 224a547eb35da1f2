/*
 * Builds the sulfur cube's box meshes and wraps a root part given to the constructor as an entity
 * model. Each of the four layer definitions is a single box centred on the origin, and the
 * renderer and outer layer choose the small or normal pair for each cube. The model never
 * animates, since its method_2819 is empty, so all shaping happens in the renderer.
 */
package net.galvalor.brecher_backport.client.chaos_cubed.sulfur_cube;

import net.minecraft.class_1921;
import net.minecraft.class_5597;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_630;
import net.galvalor.brecher_backport.Constants;
import net.galvalor.brecher_backport.feature.chaos_cubed.sulfur_cube.SulfurCube;

public final class SulfurCubeModel extends class_5597<SulfurCube> {
    public static final class_5601 OUTER = layer("outer");
    public static final class_5601 INNER = layer("inner");
    public static final class_5601 SMALL_OUTER = layer("small_outer");
    public static final class_5601 SMALL_INNER = layer("small_inner");
    private final class_630 root;

    public SulfurCubeModel(class_630 root) {super(class_1921::method_23580); this.root = root;}

    public static class_5607 outer() {return cube(18, 128, 128, 0);}
    public static class_5607 inner() {return cube(16, 128, 128, 36);}
    public static class_5607 smallOuter() {return cube(10, 64, 64, 0);}
    public static class_5607 smallInner() {return cube(8, 64, 64, 20);}

    /**
     * Builds one box named cube with side size, running from -size/2 to size/2 on each axis, with
     * texture origin (0, textureY) on a width by height sheet; for example, outer gives -9..9 at
     * row 0 of a 128 by 128 sheet, and the inner rows start at twice the matching outer size (36 =
     * 2 × 18, 20 = 2 × 10).
     */
    private static class_5607 cube(int size, int width, int height, int textureY) {
        class_5609 mesh = new class_5609();
        float half = size / 2.0F;
        mesh.method_32111().method_32117("cube",
                class_5606.method_32108().method_32101(0, textureY)
                        .method_32097(-half, -half, -half, size, size, size),
                class_5603.field_27701);
        return class_5607.method_32110(mesh, width, height);
    }

    @Override
    public void method_2819(SulfurCube entity, float limbSwing, float limbSwingAmount, float age, float headYaw, float headPitch) {}

    @Override
public class_630 method_32008() {return root;}
    private static class_5601 layer(String name) {return new class_5601(Constants.id("sulfur_cube"), name);}
}
