// Stand-in for the loaders' Mixin service (Fabric's for Knot, FML's for its game layer): tells the real Mixin library where the hosts' classes, resources and side are.
package host.mixin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment.CompatibilityLevel;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * The hosts' Mixin service, found by Mixin through {@code META-INF/services} (in
 * {@code stubs/host-resources}). Classes are loaded through the loader {@link HostMixins} names
 * (the {@link TransformingClassLoader} once it exists), class bytes are read untransformed from the
 * build output, the libraries and the JDK, resources come from the mod's resources (the refmap, which
 * the mod's configs name by Mixin's default {@code mixin.refmap.json}, from {@code stubs/host-resources}:
 * a stand-in for the one Mixin's annotation processor writes, mapping the Mojang names the mixins give
 * to the Minecraft stand-in's intermediary names), and the side is the one the host starts as. Mixin offers its transformer
 * factory here; {@link HostMixins} takes it to transform each class the loader defines.
 */
public final class HostMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    /** The transformer factory Mixin offers at bootstrap. */
    static volatile IMixinTransformerFactory transformerFactory;

    public HostMixinService() {}

    @Override
    public String getName() {
        return "Brecher host (" + HostMixins.side + ")";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        super.offer(internal);
    }

    @Override
    public CompatibilityLevel getMinCompatibilityLevel() {
        return CompatibilityLevel.JAVA_8;
    }

    @Override
    public CompatibilityLevel getMaxCompatibilityLevel() {
        return CompatibilityLevel.JAVA_22;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    /** No transformers besides Mixin's own run in the hosts. */
    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of(SideAgent.class.getName());
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return HostMixins.resources.getResourceAsStream(name);
    }

    @Override
    protected ILogger createLogger(String name) {
        return new Logger(name);
    }

    // IClassProvider

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, false, HostMixins.classes);
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, HostMixins.classes);
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, HostMixinService.class.getClassLoader());
    }

    // IClassBytecodeProvider

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /** The class as compiled: the hosts run no transformers but Mixin's, so both ways read the same bytes. */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        byte[] bytes = HostMixins.readClass(name.replace('/', '.'));
        if (bytes == null) throw new ClassNotFoundException(name);
        ClassNode node = new ClassNode();
        reader(name, bytes).accept(node, readerFlags);
        return node;
    }

    /**
     * A reader of the class. The JDK the hosts run on may be newer than the build's ASM reads (its
     * classes carry a newer class-file version); Mixin only reads the shape of such a class, never
     * transforms it, so it is read as a Java 21 class file, which has the same structure.
     */
    private static ClassReader reader(String name, byte[] bytes) {
        try {
            return new ClassReader(bytes);
        } catch (IllegalArgumentException newerThanAsm) {
            int major = ((bytes[6] & 0xFF) << 8) | (bytes[7] & 0xFF);
            if (major <= (Opcodes.V21 & 0xFFFF) || !isJdkClass(name)) throw newerThanAsm;
            byte[] copy = bytes.clone();
            copy[6] = (byte) ((Opcodes.V21 >> 8) & 0xFF);
            copy[7] = (byte) (Opcodes.V21 & 0xFF);
            return new ClassReader(copy);
        }
    }

    /** Whether the JDK itself (the boot or platform loader) has the class. */
    private static boolean isJdkClass(String name) {
        return ClassLoader.getPlatformClassLoader().getResource(name.replace('.', '/') + ".class") != null;
    }

    /**
     * The host's platform agent: gives Mixin the side the host starts as, and keeps the callback
     * through which the host moves Mixin on to its later phases.
     */
    public static final class SideAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
        public SideAgent() {}

        @Override
        public void init() {}

        @Override
        public String getSideName() {
            return HostMixins.side;
        }

        @Override
        public Collection<IContainerHandle> getMixinContainers() {
            return null;
        }

        @Override
        public void wire(Phase phase, IConsumer<Phase> phaseConsumer) {
            HostMixins.phases = phaseConsumer;
        }

        @Override
        public void unwire() {
            HostMixins.phases = null;
        }
    }

    /**
     * Mixin's log: warnings and errors as one line each on standard error; the rest only with
     * {@code -Dmixin.debug.verbose=true}. A failed mixin is reported by {@link HostMixins} instead.
     */
    private static final class Logger extends LoggerAdapterAbstract {
        Logger(String id) {
            super(id);
        }

        @Override
        public String getType() {
            return "Host console";
        }

        @Override
        public void catching(Level level, Throwable t) {
            log(level, "Catching " + t, (Throwable) null);
        }

        @Override
        public void log(Level level, String message, Object... params) {
            FormattedMessage formatted = new FormattedMessage(message, params);
            log(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
        }

        @Override
        public void log(Level level, String message, Throwable t) {
            boolean verbose = Boolean.getBoolean("mixin.debug.verbose") || Boolean.getBoolean("mixin.debug");
            // Mixin reports a target class it cannot find only through its log: a failure like the others.
            if (level == Level.WARN && message.startsWith("@Mixin target ")) {
                HostMixins.fail("Mixin not applied: " + message);
                return;
            }
            if (level.compareTo(Level.WARN) > 0 && !verbose) return;
            System.err.println("[mixin/" + level + "] " + message + (t == null ? "" : ": " + t));
            if (t != null && verbose) t.printStackTrace();
        }

        @Override
        public <T extends Throwable> T throwing(T t) {
            return t;
        }
    }
}
