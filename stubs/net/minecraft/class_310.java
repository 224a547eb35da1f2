// Stand-in for Minecraft 1.21.1's MinecraftClient (net.minecraft.client.MinecraftClient, intermediary class_310).
package net.minecraft;

import java.util.concurrent.CompletableFuture;

/**
 * The game client: the current world, player, screen and the managers it owns. One instance exists
 * per run; the start that creates it makes it the instance getInstance returns.
 */
public class class_310 implements java.util.concurrent.Executor {
    private static class_310 instance;

    public class_638 field_1687;  // world
    public final class_315 field_1690;  // options
    public final class_329 field_1705;  // inGameHud
    public class_1297 field_1719;  // cameraEntity
    public class_746 field_1724;  // player
    public class_437 field_1755;  // currentScreen
    public class_636 field_1761;  // interactionManager
    public class_239 field_1765;  // crosshairTarget
    public final class_761 field_1769;  // worldRenderer
    public final class_327 field_1772;  // textRenderer
    public final class_757 field_1773;  // gameRenderer
    public final class_702 field_1713;  // particleManager
    public final class_309 field_1774;  // keyboard
    public final boolean field_25034 = true;  // onlineChatEnabled
    public final CompletableFuture<?> field_47680 = CompletableFuture.completedFuture(null);  // userPropertiesFuture
    private final Thread thread = Thread.currentThread();
    private final class_5599 entityModelLoader = new class_5599();
    private final class_1144 soundManager;
    private final class_1142 musicTracker;
    private class_3300 resourceManager;
    private class_1132 server;
    private class_1041 window;

    /** Creates the client and makes it the running instance. */
    public class_310() {
        instance = this;
        this.field_1690 = new class_315(this, null);
        this.field_1705 = new class_329(this);
        this.field_1769 = null;
        this.field_1772 = null;
        this.field_1773 = new class_757();
        this.field_1774 = new class_309(this);
        this.field_1713 = new class_702(null, null);
        this.soundManager = new class_1144(field_1690);
        this.musicTracker = new class_1142(this);
    }

    public static class_310 method_1551() { return instance; }  // getInstance

    /** Runs the task now when called on the client thread; other threads' tasks are run here too, as there is no game loop. */
    @Override
    public void execute(Runnable task) {
        task.run();
    }

    public boolean method_18854() { return Thread.currentThread() == thread; }  // isOnThread

    public void method_1507(class_437 screen) {  // setScreen
        if (field_1755 != null) {
            field_1755.method_25432();
        }
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, window == null ? 0 : window.method_4486(), window == null ? 0 : window.method_4502());
        }
    }

    public class_3300 method_1478() { return resourceManager; }  // getResourceManager
    public class_1144 method_1483() { return soundManager; }  // getSoundManager
    public class_1142 method_1538() { return musicTracker; }  // getMusicTracker
    public class_5599 method_31974() { return entityModelLoader; }  // getEntityModelLoader
    public class_1132 method_1576() { return server; }  // getServer
    public boolean method_1542() { return server != null; }  // isInSingleplayer
    public class_1041 method_22683() { return window; }  // getWindow
    public boolean method_1569() { return false; }  // isWindowFocused
    public class_634 method_1562() { return field_1724 == null ? null : field_1724.field_3944; }  // getNetworkHandler
    public class_1060 method_1531() { return null; }  // getTextureManager
    public class_276 method_1522() { return null; }  // getFramebuffer
    public class_776 method_1541() { return null; }  // getBlockRenderManager
    public class_5195 method_1544() { return null; }  // getMusicType
    public java.util.function.Function<class_2960, class_1058> method_1549(class_2960 atlasId) { return id -> null; }  // getSpriteAtlas
    public class_1071 method_1582() { return null; }  // getSkinProvider
    public class_3695 method_16011() { return null; }  // getProfiler
    public boolean method_27022(class_1297 entity) { return false; }  // hasOutline
    public class_824 method_31975() { return null; }  // getBlockEntityRenderDispatcher
    public class_310.class_5859 method_33884() { return class_310.class_5859.field_28940; }  // getChatRestriction
    public class_9779 method_60646() { return null; }  // getRenderTickCounter

    /** Why chat may be disabled. */
    public enum class_5859 {
        field_28940,  // ENABLED
        field_28941,  // DISABLED_BY_OPTIONS
        field_28942,  // DISABLED_BY_LAUNCHER
        field_28943;  // DISABLED_BY_PROFILE
    }
}
