/*
 * Sets a player's family on the client. For the player whose UUID matches selectedPlayer, it
 * writes the family name and head flag into the capability and clears four relation strings to
 * empty. It then refreshes FamilyCScreen. The wire order is string, boolean, UUID, and the buffer
 * constructor and toBytes must match it.
 */
package com.galsato.jinryuufamilyc.setup.networking.client;

import com.galsato.jinryuufamilyc.gui.screen.FamilyCScreen;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ClientPacketSetFamily {
    private String text;
    private boolean familyHead;
    private UUID selectedPlayer;
    
    public ClientPacketSetFamily(FriendlyByteBuf buf) {
        text = buf.m_130277_();
        familyHead=buf.readBoolean();
        selectedPlayer = buf.m_130259_();
    }

    public ClientPacketSetFamily(String val,boolean familyHead, UUID uuid) {
        text = val;
        this.familyHead=familyHead;
        selectedPlayer = uuid;
    }
    
    /**
     * The field order written here must match what the buffer constructor reads.
     */
    public void toBytes(FriendlyByteBuf buf) {
        buf.m_130070_(text);
        buf.writeBoolean(this.familyHead);
        buf.m_130077_(selectedPlayer);
    }
    
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Runs playerChanged on the client main thread. The packet counts as handled before that
        // work runs.
        ctx.get().enqueueWork(() ->
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                        () -> () -> playerChanged()));
        ctx.get().setPacketHandled(true);
    }


    @OnlyIn(Dist.CLIENT)
    public void playerChanged() {
        // Each player with the matching UUID is updated, since the loop does not break after the
        // first match.
        for (Player sp : Minecraft.m_91087_().f_91073_.m_6907_()) {
            if (sp.m_20148_().equals(selectedPlayer)){
                sp.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(h -> {
                    h.setFamilyName(text);
                    h.setFamilyHead(this.familyHead);
                    // All four relation strings are reset whenever a family is set, so no adopter,
                    // adopted or child names from before remain.
                    h.setAdopterData("");
                    h.setAdoptedPlayerNames("");
                    h.setChildrenNames("");
                    h.setAdoptedNames("");
                    // Unlike the proposal packet, the refresh runs only when the capability is
                    // present.
                    FamilyCScreen.setData();
                });
            }
        }
    }
}
