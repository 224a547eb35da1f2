// Stand-in for Minecraft 1.21.1's VoxelShape (net.minecraft.util.shape.VoxelShape, intermediary class_265).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/** A shape made of boxes (in block-local coordinates, 0..1 for a full block). */
public class class_265 {
    private final List<class_238> boxes;

    class_265(List<class_238> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<class_238> method_1090() { return boxes; }  // getBoundingBoxes

    public boolean method_1110() { return boxes.isEmpty(); }  // isEmpty

    public class_238 method_1107() {  // getBoundingBox
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double x0 = Double.MAX_VALUE, y0 = Double.MAX_VALUE, z0 = Double.MAX_VALUE, x1 = -Double.MAX_VALUE, y1 = -Double.MAX_VALUE, z1 = -Double.MAX_VALUE;
        for (class_238 b : boxes) {
            x0 = Math.min(x0, b.field_1323); y0 = Math.min(y0, b.field_1322); z0 = Math.min(z0, b.field_1321);
            x1 = Math.max(x1, b.field_1320); y1 = Math.max(y1, b.field_1325); z1 = Math.max(z1, b.field_1324);
        }
        return new class_238(x0, y0, z0, x1, y1, z1);
    }

    public class_265 method_1096(double x, double y, double z) {  // offset
        List<class_238> out = new ArrayList<>();
        for (class_238 b : boxes) out.add(b.method_989(x, y, z));
        return new class_265(out);
    }

    public void method_1089(class_259.class_260 consumer) {  // forEachBox
        for (class_238 b : boxes) consumer.consume(b.field_1323, b.field_1322, b.field_1321, b.field_1320, b.field_1325, b.field_1324);
    }

    public void method_1104(class_259.class_260 consumer) {  // forEachEdge
        for (class_238 b : boxes) {
            double[] xs = {b.field_1323, b.field_1320}, ys = {b.field_1322, b.field_1325}, zs = {b.field_1321, b.field_1324};
            // Each box gives its 12 edges, and shared edges repeat; Minecraft walks the edges of
            // the merged shape.
            for (double y : ys) for (double z : zs) consumer.consume(xs[0], y, z, xs[1], y, z);
            for (double x : xs) for (double z : zs) consumer.consume(x, ys[0], z, x, ys[1], z);
            for (double x : xs) for (double y : ys) consumer.consume(x, y, zs[0], x, y, zs[1]);
        }
    }

    public class_3965 method_1092(class_243 start, class_243 end, class_2338 pos) {  // raycast
        if (boxes.isEmpty()) return null;
        class_243 delta = end.method_1020(start);
        if (delta.method_1027() < 1.0E-7) return null;
        class_3965 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_238 b : boxes) {
            Optional<class_243> hit = b.method_996(pos).method_992(start, end);
            if (hit.isPresent()) {
                double d = hit.get().method_1025(start);
                if (d < bestDist) {
                    bestDist = d;
                    // The side is always opposite the ray's main axis and the hit is never marked
                    // inside; Minecraft reports the face actually hit and marks a start inside the
                    // shape.
                    best = new class_3965(hit.get(), class_2350.method_10142(delta.field_1352, delta.field_1351, delta.field_1350).method_10153(), pos, false);
                }
            }
        }
        return best;
    }

    @Override
    public String toString() { return "Shape" + boxes; }
}
