/*
 * Tests whether two entities share a root: a class_1508 is first replaced by its field_7007, then
 * method_5668 results are compared.
 */
package net.galvalor.brecher_backport.content.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1508;

public final class EntityGraph {
    private EntityGraph() {
    }

    public static boolean sharesRoot(class_1297 first, class_1297 second) {
        // Identity comparison, so two distinct root objects never count as shared even if they are
        // equal.
        return root(first) == root(second);
    }

    private static class_1297 root(class_1297 entity) {
        class_1297 logical = entity instanceof class_1508 part ? part.field_7007 : entity;
        return logical.method_5668();
    }
}
