// Stand-in for Minecraft 1.21.1's ResourceFinder (net.minecraft.resource.ResourceFinder, intermediary class_7654).
package net.minecraft;

import java.util.List;
import java.util.Map;

/** Finds the files of one directory with one extension, and maps between file ids and entry ids. */
public class class_7654 {
    private final String directoryName;
    private final String fileExtension;

    public class_7654(String directoryName, String fileExtension) {
        this.directoryName = directoryName;
        this.fileExtension = fileExtension;
    }

    public static class_7654 method_45114(String directoryName) { return new class_7654(directoryName, ".json"); }  // json

    public class_2960 method_45112(class_2960 id) { return id.method_45136(directoryName + "/" + id.method_12832() + fileExtension); }  // toResourcePath

    public class_2960 method_45115(class_2960 path) {  // toResourceId
        String p = path.method_12832();
        return path.method_45136(p.substring(directoryName.length() + 1, p.length() - fileExtension.length()));
    }

    public Map<class_2960, class_3298> method_45113(class_3300 manager) {  // findResources
        return manager.method_14488(directoryName, id -> id.method_12832().endsWith(fileExtension));
    }

    public Map<class_2960, List<class_3298>> method_45116(class_3300 manager) {  // findAllResources
        return manager.method_41265(directoryName, id -> id.method_12832().endsWith(fileExtension));
    }
}
