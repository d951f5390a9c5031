// Stand-in for Minecraft 1.21.1: called members only.
package net.minecraft.server.players;

import java.util.*;
import java.util.function.Consumer;
import javax.annotation.Nullable;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
    /** Host: runs on a joining player before PlayerLoggedInEvent (e.g. to connect the local client). */
    public Consumer<ServerPlayer> beforeLogin = p -> {};
    /** Host: run after a respawn and after a leave (e.g. to tell the local client). */
    public Consumer<ServerPlayer> afterRespawn = p -> {}, afterLeave = p -> {};
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, Map<AttachmentType<?>, Object>> left = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    @Nullable public ServerPlayer getPlayer(UUID id) { return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null); }
    @Nullable public ServerPlayer getPlayerByName(String name) { return players.stream().filter(p -> p.getScoreboardName().equals(name)).findFirst().orElse(null); }

    /** Host: one UUID per name; a returning player gets back what it left with. */
    public ServerPlayer join(String name) {
        ServerPlayer p = add(new ServerPlayer(server, server.overworld(), UUID.nameUUIDFromBytes(name.getBytes()), name));
        p.readAttachments(left.getOrDefault(p.getUUID(), Map.of()));
        beforeLogin.accept(p);
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(p));
        return p;
    }

    /** Host: keeps its serializable attachments encoded. */
    public void leave(ServerPlayer p) {
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(p));
        players.remove(p);
        p.discard();
        left.put(p.getUUID(), p.writeAttachments());
        afterLeave.accept(p);
    }

    /** Host: same UUID; attachments and place carry over unless it was a death. */
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        players.remove(old);
        old.discard();
        ServerPlayer p = add(new ServerPlayer(server, server.overworld(), old.getUUID(), old.getScoreboardName()));
        p.setGameMode(old.getGameMode());
        p.setPermissionLevel(old.getPermissionLevel());
        if (!wasDeath) {
            p.readAttachments(old.writeAttachments());
            p.setPos(old.getX(), old.getY(), old.getZ());
        }
        NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(p, wasDeath));
        afterRespawn.accept(p);
        return p;
    }

    private ServerPlayer add(ServerPlayer p) {
        server.overworld().addFreshEntity(p);
        players.add(p);
        return p;
    }
}
