// Stand-in for Minecraft 1.21.1's Model (net.minecraft.client.model.Model, intermediary class_3879).
package net.minecraft;

import java.util.function.Function;

/** A drawable model with the function that picks its render layer from a texture. */
public abstract class class_3879 {
    protected final Function<class_2960, class_1921> field_21343;  // layerFactory

    public class_3879(Function<class_2960, class_1921> layerFactory) {
        this.field_21343 = layerFactory;
    }

    public final class_1921 method_23500(class_2960 texture) { return field_21343.apply(texture); }  // getLayer

    public abstract void method_2828(class_4587 matrices, class_4588 vertices, int light, int overlay, int color);  // render

    public final void method_60879(class_4587 matrices, class_4588 vertices, int light, int overlay) {  // render
        method_2828(matrices, vertices, light, overlay, -1);
    }
}
