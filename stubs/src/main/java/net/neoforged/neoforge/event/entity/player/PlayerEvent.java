// Stand-in for NeoForge 21.1: called members only.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;

public abstract class PlayerEvent extends Event {
    private final Player player;

    protected PlayerEvent(Player player) { this.player = player; }

    public Player getEntity() { return player; }

    public static class PlayerLoggedInEvent extends PlayerEvent {
        public PlayerLoggedInEvent(Player p) { super(p); }
    }

    public static class PlayerLoggedOutEvent extends PlayerEvent {
        public PlayerLoggedOutEvent(Player p) { super(p); }
    }

    /**
     * Clone carries no original player here, unlike NeoForge's, which exposes it through
     * getOriginal.
     */
    public static class Clone extends PlayerEvent {
        private final boolean wasDeath;

        public Clone(Player p, boolean wasDeath) { super(p); this.wasDeath = wasDeath; }

        public boolean isWasDeath() { return wasDeath; }
    }
}
