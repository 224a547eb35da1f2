// Stand-in for Minecraft 1.21.1's DataOutput (net.minecraft.data.DataOutput, intermediary class_7784).
package net.minecraft;

import java.nio.file.Path;

/** The root folder generated data goes under, and the path of each kind of file. */
public class class_7784 {
    private final Path path;

    public class_7784(Path path) {
        this.path = path;
    }

    public Path method_45971() { return path; }  // getPath

    public Path method_45972(class_7784.class_7490 type) { return path.resolve(type.method_44108()); }  // resolvePath

    public class_7784.class_7489 method_45973(class_7784.class_7490 type, String directoryName) { return new class_7489(this, type, directoryName); }  // getResolver

    public class_7784.class_7489 method_60917(class_5321<? extends class_2378<?>> registryRef) {  // getResolver
        return method_45973(class_7490.field_39367, registryRef.method_29177().method_12832());
    }

    public class_7784.class_7489 method_60918(class_5321<? extends class_2378<?>> registryRef) {  // getTagResolver
        return method_45973(class_7490.field_39367, "tags/" + registryRef.method_29177().method_12832());
    }

    /** PathResolver: the path of one kind of file by id. */
    public static class class_7489 {
        private final Path rootPath;
        private final String directoryName;

        public class_7489(class_7784 output, class_7784.class_7490 outputType, String directoryName) {
            this.rootPath = output.method_45972(outputType);
            this.directoryName = directoryName;
        }

        public Path method_44108(class_2960 id, String fileExtension) {  // resolve
            return rootPath.resolve(id.method_12836()).resolve(directoryName).resolve(id.method_12832() + "." + fileExtension);
        }

        public Path method_44107(class_2960 id) { return method_44108(id, "json"); }  // resolveJson
    }

    /** OutputType. */
    public enum class_7490 {
        field_39367("data"),  // DATA_PACK
        field_39368("assets"),  // RESOURCE_PACK
        field_39369("reports");  // REPORTS

        private final String path;

        class_7490(String path) {
            this.path = path;
        }

        String method_44108() { return path; }
    }
}
