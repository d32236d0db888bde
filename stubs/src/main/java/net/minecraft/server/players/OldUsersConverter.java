// Stand-in for Minecraft: a plain replacement written for this project, not the real code.
package net.minecraft.server.players;

import java.util.UUID;

import net.minecraft.core.UUIDUtil;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class OldUsersConverter {
    // An owner saved as a name (or a UUID string) to a UUID: a UUID as is, a known player's, else the offline one.
    public static UUID m_11083_(MinecraftServer server, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        try {
            return UUID.fromString(name);
        } catch (IllegalArgumentException e) {
            if (server != null) {
                for (Player p : server.m_129783_().m_6907_()) {
                    if (p.m_6302_().equalsIgnoreCase(name)) return p.m_20148_();
                }
            }
            return UUIDUtil.m_235879_(name);
        }
    }
}
