/*
 * Holds the mod's one SimpleChannel. registerMessages creates it and registers 17 client-to-server
 * and 12 server-to-client message classes, and the two send helpers route messages through
 * INSTANCE. Each class supplies a decoder constructor, a toBytes encoder and a handle method that
 * consumerMainThread runs on the main thread. Packet ids come from registration order through
 * id(), so client and server must register in the same sequence for the ids to match.
 * registerMessages must run before any send, because INSTANCE is null until then.
 */
package com.galsato.jinryuufamilyc.setup.networking;

import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketAcceptPregnancyProposal;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketAdoptChildMob;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketDataForAll;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketDisinheritMob;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketFloatData;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketMateWithFemaleMob;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketMobCommand;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketMobSit;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketMobStand;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketProposePregnancyToPlayer;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSetFamily;
import com.galsato.jinryuufamilyc.setup.networking.client.ClientPacketSingleDataForAll;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAcceptAdoptionProposal;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAcceptMarriageProposal;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAcceptPregnancyProposal;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAdoptChildMob;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketAdoptPlayer;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketData;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketDisinherit;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketDivorce;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketFloatData;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketGetData;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketMateWithFemaleMob;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketMobCommand;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketMobSit;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketPropose;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketProposePregnancyToPlayer;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketSetFamily;
import com.galsato.jinryuufamilyc.setup.networking.server.ServerPacketSingleData;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class Networking {
    /**
     * Both sides compare this exact string, so builds with different values refuse each other's
     * channel.
     */
    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * Static and mutable: set in registerMessages and read by both send helpers.
     */
    public static SimpleChannel INSTANCE;
    /**
     * Never reset, so ids stay in step only if registerMessages runs once.
     */
    private static int packetId = 0;

    /**
     * Post-increment hands out 0 first, then 1, 2 and so on; the 29 registrations use ids 0 to 28.
     */
    private static int id() {
        return packetId++;
    }

    public static void registerMessages() {
        // The arguments are the version this side announces and the tests applied to the versions
        // of the two sides; equals accepts only "1.0".
        SimpleChannel net = NetworkRegistry.newSimpleChannel(new ResourceLocation("jinryuufamilyc", "messages"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals);
        // INSTANCE is set before the messages are added, and every builder below registers on this
        // same net object.
        INSTANCE = net;

        //client -> server
        net.messageBuilder(ServerPacketAcceptAdoptionProposal.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketAcceptAdoptionProposal::new)
                .encoder(ServerPacketAcceptAdoptionProposal::toBytes)
                .consumerMainThread(ServerPacketAcceptAdoptionProposal::handle)
                .add();
        // Id 1; ServerPacketAcceptAdoptionProposal above took id 0. Moving any entry shifts the
        // ids of all later ones.
        net.messageBuilder(ServerPacketAcceptMarriageProposal.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketAcceptMarriageProposal::new)
                .encoder(ServerPacketAcceptMarriageProposal::toBytes)
                .consumerMainThread(ServerPacketAcceptMarriageProposal::handle)
                .add();
        // Id 2. The decoder must read fields in the order toBytes writes them, or every field
        // after the first mismatch is misread.
        net.messageBuilder(ServerPacketAcceptPregnancyProposal.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketAcceptPregnancyProposal::new)
                .encoder(ServerPacketAcceptPregnancyProposal::toBytes)
                .consumerMainThread(ServerPacketAcceptPregnancyProposal::handle)
                .add();
        // Id 3. A separate class from ClientPacketAdoptChildMob, which takes id 18.
        net.messageBuilder(ServerPacketAdoptChildMob.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketAdoptChildMob::new)
                .encoder(ServerPacketAdoptChildMob::toBytes)
                .consumerMainThread(ServerPacketAdoptChildMob::handle)
                .add();
        // Id 4. consumerMainThread hands handle to the main thread, so the handler runs in step
        // with game ticks rather than on the network thread.
        net.messageBuilder(ServerPacketAdoptPlayer.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketAdoptPlayer::new)
                .encoder(ServerPacketAdoptPlayer::toBytes)
                .consumerMainThread(ServerPacketAdoptPlayer::handle)
                .add();
        // Id 5. ClientPacketDataForAll in the other direction takes id 19.
        net.messageBuilder(ServerPacketData.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketData::new)
                .encoder(ServerPacketData::toBytes)
                .consumerMainThread(ServerPacketData::handle)
                .add();
        // Id 6. The client-bound ClientPacketDisinheritMob takes id 20.
        net.messageBuilder(ServerPacketDisinherit.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketDisinherit::new)
                .encoder(ServerPacketDisinherit::toBytes)
                .consumerMainThread(ServerPacketDisinherit::handle)
                .add();
        // Id 7. No client-bound Divorce class is registered.
        net.messageBuilder(ServerPacketDivorce.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketDivorce::new)
                .encoder(ServerPacketDivorce::toBytes)
                .consumerMainThread(ServerPacketDivorce::handle)
                .add();
        // Id 8. ClientPacketFloatData is a separate class with id 21.
        net.messageBuilder(ServerPacketFloatData.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketFloatData::new)
                .encoder(ServerPacketFloatData::toBytes)
                .consumerMainThread(ServerPacketFloatData::handle)
                .add();
        // Id 9. No client-bound GetData class is registered.
        net.messageBuilder(ServerPacketGetData.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketGetData::new)
                .encoder(ServerPacketGetData::toBytes)
                .consumerMainThread(ServerPacketGetData::handle)
                .add();
        // Id 10. ClientPacketMateWithFemaleMob takes id 22.
        net.messageBuilder(ServerPacketMateWithFemaleMob.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketMateWithFemaleMob::new)
                .encoder(ServerPacketMateWithFemaleMob::toBytes)
                .consumerMainThread(ServerPacketMateWithFemaleMob::handle)
                .add();
        // Id 11. The client-bound MobCommand takes id 23.
        net.messageBuilder(ServerPacketMobCommand.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketMobCommand::new)
                .encoder(ServerPacketMobCommand::toBytes)
                .consumerMainThread(ServerPacketMobCommand::handle)
                .add();
        // Id 12. The client-bound MobSit is id 24, and ClientPacketMobStand (id 25) has no
        // server-bound twin.
        net.messageBuilder(ServerPacketMobSit.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketMobSit::new)
                .encoder(ServerPacketMobSit::toBytes)
                .consumerMainThread(ServerPacketMobSit::handle)
                .add();
        // Id 13. Propose is registered only as server-bound.
        net.messageBuilder(ServerPacketPropose.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketPropose::new)
                .encoder(ServerPacketPropose::toBytes)
                .consumerMainThread(ServerPacketPropose::handle)
                .add();
        // Id 14. ClientPacketProposePregnancyToPlayer takes id 26.
        net.messageBuilder(ServerPacketProposePregnancyToPlayer.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketProposePregnancyToPlayer::new)
                .encoder(ServerPacketProposePregnancyToPlayer::toBytes)
                .consumerMainThread(ServerPacketProposePregnancyToPlayer::handle)
                .add();
        // Id 15. ClientPacketSetFamily takes id 27.
        net.messageBuilder(ServerPacketSetFamily.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketSetFamily::new)
                .encoder(ServerPacketSetFamily::toBytes)
                .consumerMainThread(ServerPacketSetFamily::handle)
                .add();
        // Id 16, the last server-bound id; ClientPacketAcceptPregnancyProposal then takes 17.
        net.messageBuilder(ServerPacketSingleData.class, id(), NetworkDirection.PLAY_TO_SERVER)
                .decoder(ServerPacketSingleData::new)
                .encoder(ServerPacketSingleData::toBytes)
                .consumerMainThread(ServerPacketSingleData::handle)
                .add();

        //server -> client
        net.messageBuilder(ClientPacketAcceptPregnancyProposal.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketAcceptPregnancyProposal::new)
                .encoder(ClientPacketAcceptPregnancyProposal::toBytes)
                .consumerMainThread(ClientPacketAcceptPregnancyProposal::handle)
                .add();
        // Id 18. Being PLAY_TO_CLIENT, it goes out through sendToClient and is handled on the
        // receiving client.
        net.messageBuilder(ClientPacketAdoptChildMob.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketAdoptChildMob::new)
                .encoder(ClientPacketAdoptChildMob::toBytes)
                .consumerMainThread(ClientPacketAdoptChildMob::handle)
                .add();
        // Id 19. sendToClient reaches one player at a time, so sending to several players means
        // one call each.
        net.messageBuilder(ClientPacketDataForAll.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketDataForAll::new)
                .encoder(ClientPacketDataForAll::toBytes)
                .consumerMainThread(ClientPacketDataForAll::handle)
                .add();
        // Id 20.
        net.messageBuilder(ClientPacketDisinheritMob.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketDisinheritMob::new)
                .encoder(ClientPacketDisinheritMob::toBytes)
                .consumerMainThread(ClientPacketDisinheritMob::handle)
                .add();
        // Id 21, the client-bound twin of id 8.
        net.messageBuilder(ClientPacketFloatData.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketFloatData::new)
                .encoder(ClientPacketFloatData::toBytes)
                .consumerMainThread(ClientPacketFloatData::handle)
                .add();
        // Id 22.
        net.messageBuilder(ClientPacketMateWithFemaleMob.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketMateWithFemaleMob::new)
                .encoder(ClientPacketMateWithFemaleMob::toBytes)
                .consumerMainThread(ClientPacketMateWithFemaleMob::handle)
                .add();
        // Id 23.
        net.messageBuilder(ClientPacketMobCommand.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketMobCommand::new)
                .encoder(ClientPacketMobCommand::toBytes)
                .consumerMainThread(ClientPacketMobCommand::handle)
                .add();
        // Id 24.
        net.messageBuilder(ClientPacketMobSit.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketMobSit::new)
                .encoder(ClientPacketMobSit::toBytes)
                .consumerMainThread(ClientPacketMobSit::handle)
                .add();
        // Id 25. Registered only in this direction.
        net.messageBuilder(ClientPacketMobStand.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketMobStand::new)
                .encoder(ClientPacketMobStand::toBytes)
                .consumerMainThread(ClientPacketMobStand::handle)
                .add();
        // Id 26.
        net.messageBuilder(ClientPacketProposePregnancyToPlayer.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketProposePregnancyToPlayer::new)
                .encoder(ClientPacketProposePregnancyToPlayer::toBytes)
                .consumerMainThread(ClientPacketProposePregnancyToPlayer::handle)
                .add();
        // Id 27.
        net.messageBuilder(ClientPacketSetFamily.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketSetFamily::new)
                .encoder(ClientPacketSetFamily::toBytes)
                .consumerMainThread(ClientPacketSetFamily::handle)
                .add();
        // Id 28, the last id; a new message added after it would get 29.
        net.messageBuilder(ClientPacketSingleDataForAll.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ClientPacketSingleDataForAll::new)
                .encoder(ClientPacketSingleDataForAll::toBytes)
                .consumerMainThread(ClientPacketSingleDataForAll::handle)
                .add();
    }

    /**
     * Used for the server-bound messages; calling it before registerMessages throws a
     * NullPointerException on INSTANCE.
     */
    public static void sendToServer(Object msg) {
        INSTANCE.sendToServer(msg);
    }

    /**
     * PacketDistributor.PLAYER sends only to the given player's connection.
     */
    public static void sendToClient(Object msg, ServerPlayer player) {
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
}
