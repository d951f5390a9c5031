// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.server;

import java.nio.file.Path;
import net.minecraft.commands.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList(this);
    private final Commands commands = new Commands();
    private boolean pvp = true;

    public MinecraftServer(Path gameDir) {}

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public Commands getCommands() { return commands; }
    public boolean isPvpAllowed() { return pvp; }
    public void setPvpAllowed(boolean pvp) { this.pvp = pvp; }
    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, null, 4); }
    public void start() { NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher())); }
    /**
     * Only the overworld ticks, and NeoForge's ServerTickEvent.Pre is not posted here.
     */
    public void tick() { overworld.tick(); NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this)); }
    /**
     * NeoForge posts ServerStoppingEvent first; this stub does not.
     */
    public void stop() { NeoForge.EVENT_BUS.post(new ServerStoppedEvent()); }
}
