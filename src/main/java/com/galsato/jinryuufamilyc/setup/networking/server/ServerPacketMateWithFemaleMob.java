/*
 * Starts a pregnancy on a ChildMob picked by its int entity id. In a queued task the handler looks
 * the entity up. If it is a ChildMob with pregnancy time 0, it sets the configured pregnancy time,
 * records the sender's m_20149_ value as partner and copies the sender's family name when
 * stringExist accepts it. It then sends the change to each player in the sender's m_6907_ list.
 */
package com.galsato.jinryuufamilyc.setup.networking.server;

import com.galsato.jinryuufamilyc.mob.child.ChildMob;
import com.galsato.jinryuufamilyc.setup.capability.PlayerDataProvider;
import com.galsato.jinryuufamilyc.setup.config.ModConfigData;
import com.galsato.jinryuufamilyc.setup.helpers.ModUtils;
import com.galsato.jinryuufamilyc.setup.networking.Networking;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketMateWithFemaleMob;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.NetworkEvent;

public class ServerPacketMateWithFemaleMob {

    private int mobId;

    /**
     * Reads the single int that toBytes writes with writeInt.
     */
    public ServerPacketMateWithFemaleMob(FriendlyByteBuf buf) {
        mobId=buf.readInt();
    }
    public ServerPacketMateWithFemaleMob(int val) {
        mobId=val;
    }

    public void toBytes(FriendlyByteBuf buffer) {
        buffer.writeInt(mobId);
    }

    @SuppressWarnings("resource")
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer sender = ctx.get().getSender();
            // The body runs only when m_5776_ returns false.
            if (!sender.m_9236_().m_5776_()) {
                Entity e=sender.m_9236_().m_6815_(mobId);
                if (e instanceof ChildMob mob) {
                    // Only a mob with pregnancy time 0 is accepted, so a repeated request for a
                    // mob already set up changes and sends nothing.
                    if (mob.getPregnancyTime()==0) {
                        mob.setPregnancyTime(ModConfigData.pregnancyTime.get());
                        mob.setPartnerId(sender.m_20149_());
                        sender.getCapability(PlayerDataProvider.PLAYER_CAPABILITY).ifPresent(
                                h -> {

                                    if (ModUtils.stringExist(h.getFamilyName())) {
                                        mob.setChildFamilyName(h.getFamilyName());
                                    }
                                }
                        );

                        for (Player player:sender.m_9236_().m_6907_()) {
                            // The config value is read again here; each client receives the mob
                            // id, that time and the sender's m_20148_ value.
                            Networking.sendToClient(new ClientPacketMateWithFemaleMob(mobId,ModConfigData.pregnancyTime.get(),sender.m_20148_()),(ServerPlayer) player);
                        }
                    }
                }
            }


        });
        ctx.get().setPacketHandled(true);
    }

}
