// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.client;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public final Font font = new Font();
    private final MinecraftServer server;
    // Host: filled from RegisterGuiLayersEvent and RegisterParticleProvidersEvent; last camera values.
    public final List<LayeredDraw.Layer> guiLayers = new ArrayList<>();
    public final Map<ParticleType<?>, ParticleProvider<?>> particleProviders = new HashMap<>();
    public double lastFov;
    public float lastYaw, lastPitch, lastRoll;

    public Minecraft(MinecraftServer server) {
        this.server = server;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public MinecraftServer getSingleplayerServer() {
        return server;
    }

    public void connect(ServerPlayer twin) {
        level = new ClientLevel(particleProviders);
        player = new LocalPlayer(level, twin.getUUID(), twin.getScoreboardName());
        mirror();
    }

    public void respawned(ServerPlayer twin) {
        player = new LocalPlayer(level, twin.getUUID(), twin.getScoreboardName());
        mirror();
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.Clone());
    }

    public void disconnect() {
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        player = null;
        level = null;
    }

    public void tick() {
        mirror();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Pre());
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (level != null) {
            level.tickParticles();
        }
    }

    /**
     * Game time, position, rotation and health are copied straight from the server player on each
     * call, where the game receives its state over the network. No other server-player state
     * reaches the client here.
     */
    private void mirror() {
        if (level != null) {
            level.setGameTime(server.overworld().getGameTime());
        }
        ServerPlayer twin = player == null ? null : server.getPlayerList().getPlayer(player.getUUID());
        if (twin != null) {
            player.setPos(twin.getX(), twin.getY(), twin.getZ());
            player.setYRot(twin.getYRot());
            player.setXRot(twin.getXRot());
            player.setHealth(twin.getHealth());
        }
    }

    /**
     * Only the registered GUI layers are drawn, onto a blank 427 by 240 image, from a base FOV of
     * 70. The game also renders the world and takes its base FOV from the player's options.
     */
    public BufferedImage renderFrame(float partialTick) {
        ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(partialTick, 70.0D);
        NeoForge.EVENT_BUS.post(fov);
        lastFov = fov.getFOV();
        ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(partialTick,
                player == null ? 0.0f : player.getYRot(), player == null ? 0.0f : player.getXRot(), 0.0f);
        NeoForge.EVENT_BUS.post(angles);
        lastYaw = angles.getYaw();
        lastPitch = angles.getPitch();
        lastRoll = angles.getRoll();
        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        for (LayeredDraw.Layer layer : guiLayers) {
            layer.render(graphics, running -> partialTick);
        }
        return image;
    }
}
