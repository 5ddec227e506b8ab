package unnamed;

/**
 * The handler of one game's table messages: CommandDispatcher hands it every command it does not handle itself.
 */
public interface PacketListener {

    /**
     * The packet body is read through packet.stream().
     */
    void handlePacket(Packet packet);
}
