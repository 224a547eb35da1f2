// Stand-in for Minecraft 1.21.1's ModelPartData (net.minecraft.client.model.ModelPartData, intermediary class_5610).
package net.minecraft;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/** The definition of a model part: its cuboids, default transform and named children. */
public class class_5610 {
    private final List<class_5606> cuboidData;
    private final class_5603 rotationData;
    private final Map<String, class_5610> children = new LinkedHashMap<>();

    public class_5610(List<class_5606> cuboidData, class_5603 rotationData) {
        this.cuboidData = cuboidData;
        this.rotationData = rotationData;
    }

    public class_5610 method_32117(String name, class_5606 builder, class_5603 rotationData) {  // addChild
        class_5610 child = new class_5610(List.of(builder), rotationData);
        // Reusing a name drops the old part's children; the game's method carries them over to the
        // new part.
        children.put(name, child);
        return child;
    }

    public class_5610 method_32116(String name) {  // getChild
        class_5610 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public class_630 method_32112(int textureWidth, int textureHeight) {  // createPart
        // A HashMap loses the order of the children, which the game's map keeps.
        Map<String, class_630> parts = new HashMap<>();
        children.forEach((name, data) -> parts.put(name, data.method_32112(textureWidth, textureHeight)));
        List<class_630.class_628> cuboids = cuboidData.stream()
                .flatMap(builder -> builder.build(textureWidth, textureHeight).stream())
                .toList();
        class_630 part = new class_630(cuboids, parts);
        part.method_41924(rotationData);
        part.method_32085(rotationData);
        return part;
    }
}
