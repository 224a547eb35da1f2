// Stand-in for Minecraft 1.21.1's ResourceFactory (net.minecraft.resource.ResourceFactory, intermediary class_5912).
package net.minecraft;

import java.util.Optional;

@FunctionalInterface
public interface class_5912 {
    Optional<class_3298> method_14486(class_2960 id);  // getResource

    default class_3298 method_14484(class_2960 id) throws java.io.FileNotFoundException {  // getResourceOrThrow
        return method_14486(id).orElseThrow(() -> new java.io.FileNotFoundException(id.toString()));
    }

    default java.io.InputStream open(class_2960 id) throws java.io.IOException {
        return method_14484(id).method_14482();
    }
}
